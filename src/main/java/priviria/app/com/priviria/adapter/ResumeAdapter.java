/*
 * Binds Resume objects to rows that show a title and a formatted date, and gives each row a tap
 * action chosen by the mode string. Picker mode writes the shared Constants.resume_id and finishes
 * the hosting screen, so the context passed in must then be an Activity. Any other mode starts a
 * view intent on Constants.RESUME_URL followed by the resume's file name.
 */
package priviria.app.com.priviria.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.model.Resume;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.Utils;

/**
 * Lists resumes. In "activity" mode a tap picks the resume for ApplyForJob and closes the picker;
 * in any other mode a tap opens the resume file.
 */
public class ResumeAdapter extends RecyclerView.Adapter<ResumeAdapter.ViewHolder> {
    Context context;
    ArrayList<Resume> resumeList;
    /**
     * Compared ignoring case, so "Activity" also selects picker mode.
     */
    String mode;

    public ResumeAdapter(Context context, ArrayList<Resume> resumeList, String mode) {
        this.context = context;
        this.resumeList = resumeList;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.my_resume_item, viewGroup, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDate;

        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_resume);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, final int position) {
        final Resume resume = resumeList.get(position);
        mViewHolder.tvTitle.setText(resume.getResumeTitle());
        mViewHolder.tvDate.setText(Utils.getDate(resume.getDate()));

        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any failure is caught and only logged. This includes a context that is not an
                // Activity, or no app able to open the URL. The tap then does nothing.
                try {
                    if (mode.equalsIgnoreCase("activity")) {
                        // The id is set before finish, so the shared field already holds the
                        // choice when the previous screen returns.
                        Constants.resume_id = resume.getIdResume();
                        ((Activity) context).finish();
                    } else {
                        // The URL is plain concatenation of the base and the file name, with no
                        // encoding.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(Constants.RESUME_URL + resume.getResumeFile())));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return resumeList.size();
    }
}
