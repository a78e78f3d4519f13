/*
 * Lists cover letters in a RecyclerView using the my_resume_item layout and works as a picker.
 * Tapping a row copies that letter's ID, text and title into static fields of Constants and then
 * finishes the hosting Activity. The chosen letter is therefore left in Constants for other code
 * to read, and the context passed in must be an Activity for finish to happen.
 */
package priviria.app.com.priviria.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.model.CoverLatter;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.Utils;

public class CoverLetterAdapter extends RecyclerView.Adapter<CoverLetterAdapter.ViewHolder>{
    Context context;
    ArrayList<CoverLatter> coverLettesList;

    public CoverLetterAdapter(Context context,ArrayList<CoverLatter> coverLettesList){
        this.context = context;
        this.coverLettesList = coverLettesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.my_resume_item, viewGroup, false);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_resume) TextView tvTitle;
        @Bind(R.id.img_resume_icon) ImageView imgIcon;
        @Bind(R.id.tv_date) TextView tvDate;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder mViewHolder, final int position) {

        // The date string goes through Utils.getDate and is shown on its own, without a label.
        String date = coverLettesList.get(position).getDate();
        String final_date = Utils.getDate(date);

        mViewHolder.tvDate.setText(final_date);
        // The row title shows the letter's body text, not its cover_letter_title.
        mViewHolder.tvTitle.setText(coverLettesList.get(position).getCoverLetterText());

        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Store the chosen cover letter and return to the caller
                try{
                    // All three values are written before finish, so code that reads Constants
                    // afterwards sees one consistent selection.
                    Constants.cover_letter_id = coverLettesList.get(position).getIdCoverLetter();
                    Constants.cover_letter_desc = coverLettesList.get(position).getCoverLetterText();
                    Constants.cover_letter_heading = coverLettesList.get(position).getCover_letter_title();
                    ((Activity) context).finish();
                }catch(Exception e){
                    // A context that is not an Activity throws ClassCastException at the cast and
                    // ends up here, after the three Constants fields are already set.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return coverLettesList.size();
    }
}
