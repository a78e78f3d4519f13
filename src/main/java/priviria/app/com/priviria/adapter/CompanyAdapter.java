/*
 * Shows companies in a RecyclerView from a LikedCompany list held by reference. Each bound row
 * gets the company name, a location line, a website line with a tappable link, a type line and a
 * Picasso-loaded logo. A field that is blank after trimming falls back to setNotMantion, which
 * writes the label followed by the not_mention text. Tapping a row opens CompanyDetailActivity
 * with the company's ID and name.
 */
package priviria.app.com.priviria.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.activity.CompanyDetailActivity;
import priviria.app.com.priviria.model.LikedCompany;
import priviria.app.com.priviria.utils.Utils;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder>{

    private ArrayList<LikedCompany> companyList;
    private LayoutInflater inflater;
    Context context;

    public CompanyAdapter(Context context,ArrayList<LikedCompany> companyList){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.companyList = companyList;
    }

    /**
     * Empties the shared list; the RecyclerView is not notified here.
     */
    public void clear() {
        companyList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.company_list_item, viewGroup, false);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_company_name) TextView tvCompeny;
        @Bind(R.id.tv_company_type) TextView tvCompenyType;
        @Bind(R.id.tv_employees) TextView tvCompanyEmployees;
        @Bind(R.id.img_compeny_icon) ImageView imgCompanyIcon;
        @Bind(R.id.tv_location) TextView tv_location;
        @Bind(R.id.tv_website) TextView tv_website;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder mViewHolder, final int position) {
        // All text binding sits in one try, so an exception from the model data stops the
        // remaining text updates for this row without crashing the list. The logo load and the
        // click listener below still run.
        try{
            mViewHolder.tvCompeny.setText(companyList.get(position).getCompany_name());

            // The not_mention fallback is used only when city, state and country are all blank.
            // Otherwise all three are joined in bold, e.g. "Pune", "MH", "India" gives Location :
            // Pune, MH, India.
            if(companyList.get(position).getCity().trim().length() == 0 &&
                    companyList.get(position).getState().trim().length() == 0 &&
                    companyList.get(position).getCountry().trim().length() == 0){
                setNotMantion(context.getString(R.string.location),mViewHolder.tv_location);
                mViewHolder.tv_location.setVisibility(View.VISIBLE);
            }else{
                String location= "</font> Location : <b>" + companyList.get(position).getCity()
                        + ", " + companyList.get(position).getState()
                        + ", " + companyList.get(position).getCountry() + "</b>";
                mViewHolder.tv_location.setText(Html.fromHtml(location));
                mViewHolder.tv_location.setVisibility(View.VISIBLE);
            }

            // The employee line is always hidden and the website line always shown, whichever
            // branch below fills it.
            mViewHolder.tvCompanyEmployees.setVisibility(View.GONE);
            mViewHolder.tv_website.setVisibility(View.VISIBLE);
            if(companyList.get(position).getWebsite().trim().length() != 0){
                // The website string serves as both the link target and its visible text;
                // LinkMovementMethod makes the anchor respond to taps.
                String  value = "<html>" + context.getString(R.string.website) + " :  " + "<a href=\"" + companyList.get(position).getWebsite() + "\">" + companyList.get(position).getWebsite() + "</a>"+ "</html>";
                mViewHolder.tv_website.setText(Html.fromHtml(value));
                mViewHolder.tv_website.setMovementMethod(LinkMovementMethod.getInstance());
            }else{
                setNotMantion(context.getString(R.string.website),mViewHolder.tv_website);
            }

            // Uses the literal label "Type" rather than a string resource, both for the value and
            // for the fallback.
            if(companyList.get(position).getCompany_type().trim().length() != 0){
                mViewHolder.tvCompenyType.setText("Type : "+ companyList.get(position).getCompany_type());
            }else{
                setNotMantion("Type",mViewHolder.tvCompenyType);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // The logo value is loaded as a full URL, with no prefix added. app_icon covers both
        // loading and errors.
        try{
            Picasso.with(context)
                .load(companyList.get(position).getLogo())
                .placeholder( R.drawable.app_icon )
                .error( R.drawable.app_icon )
                .transform(Utils.getTransformation(mViewHolder.imgCompanyIcon))
                .into(mViewHolder.imgCompanyIcon);
        }catch(Exception e){
            e.printStackTrace();
        }
        // Set on every bind so a recycled row opens the company it currently shows.
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, CompanyDetailActivity.class);
                i.putExtra("companyId",companyList.get(position).getCompany_id());
                i.putExtra("companyName",companyList.get(position).getCompany_name());
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return companyList.size();
    }

    /**
     * Builds "label : " followed by the not_mention string; e.g. the website label gives "Website
     * : " plus that text.
     */
    private void setNotMantion(String txt,TextView textView){
        textView.setText(txt + " : " + context.getString(R.string.not_mention));
    }

}
