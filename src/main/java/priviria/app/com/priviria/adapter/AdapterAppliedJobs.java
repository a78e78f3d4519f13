/*
 * Feeds a RecyclerView of job rows from an AppliedJobs list that is held by reference, so clear,
 * removeItem and getAppliedJobList all act on the data being displayed. onCreateViewHolder
 * inflates job_results_list_item and lets the ViewHolder bind its widgets by ID. onBindViewHolder
 * fills each row from the entry at its position. Tapping a row opens JobDetailActivity with the
 * job ID, the logo and two flags, one derived from apply and one from the row's featured badge.
 */
package priviria.app.com.priviria.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.ornolfr.ratingview.RatingView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.activity.JobDetailActivity;
import priviria.app.com.priviria.model.AppliedJobs;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.Utils;

public class  AdapterAppliedJobs extends RecyclerView.Adapter<AdapterAppliedJobs.ViewHolder>{

    Context context;
    ArrayList<AppliedJobs> appliedJobList;
    /**
     * A value of 1 sends apply=yes to the detail screen; any other value sends no.
     */
    int apply;
    /**
     * Label placed before each row's date, shown as txt + ": " + formatted date.
     */
    private String txt;
    public AdapterAppliedJobs(Context context, ArrayList<AppliedJobs> appliedJobList, int apply, String txt){
        this.context = context;
        this.appliedJobList = appliedJobList;
        this.apply = apply;
        this.txt = txt;
    }

    /**
     * Empties the shared list; no notify call is made here, so a visible list needs a separate
     * refresh.
     */
    public void clear() {
        appliedJobList.clear();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.job_results_list_item, viewGroup, false);
        ViewHolder mViewHolder = new ViewHolder(v);
        return mViewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_date) TextView tvDate;
        @Bind(R.id.tv_company_name) TextView tvCompeny;
        @Bind(R.id.tv_posted_by) TextView tvPostedBy;
        @Bind(R.id.tv_location) TextView tvLocation;
        @Bind(R.id.tv_expaired) TextView tvExpaired;
        @Bind(R.id.img_result_icon) ImageView imgSearchIcon;
        @Bind(R.id.profile_rating) RatingView profileRating;
        @Bind(R.id.tv_featured) TextView tvFeature;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder mViewHolder, final int position) {
        String date =appliedJobList.get(position).getDate();
        String final_date = Utils.getDate(date);

        mViewHolder.tvDate.setText(txt + ": "  + final_date);
        // Title and role are joined with " - " and parsed as HTML, so markup inside either value
        // is rendered rather than shown as text.
        mViewHolder.tvCompeny.setText(Html.fromHtml(appliedJobList.get(position).getJobTitle().trim()
                + " - " + appliedJobList.get(position).getJobRole()));
        mViewHolder.tvPostedBy.setText(Html.fromHtml(context.getString(R.string.posted_by)+": <font color=\"#EA4B09\">"+
                appliedJobList.get(position).getName()));
        mViewHolder.tvLocation.setText(context.getString(R.string.location)+": "+appliedJobList.get(position).getLocation());

        // The status check ignores case, so "expired" also shows the badge. Both branches set
        // visibility because a recycled holder keeps the previous row's state.
        if(appliedJobList.get(position).getStatus().equalsIgnoreCase("Expired")){
            mViewHolder.tvExpaired.setVisibility(View.VISIBLE);
        }else{
            mViewHolder.tvExpaired.setVisibility(View.GONE);
        }

        // An empty rating shows 0 stars, and so does text that is not a number. Otherwise the text
        // is parsed, so "3.5" gives 3.5f.
        if(appliedJobList.get(position).getReating().length() >= 1){
            try {
                mViewHolder.profileRating.setRating(Float.parseFloat(appliedJobList.get(position).getReating()));
            } catch (NumberFormatException e) {
                mViewHolder.profileRating.setRating(0);
            }
        }else{
            mViewHolder.profileRating.setRating(0);
        }

        // Only a feature value of "1" shows the badge. The click handler below reads this
        // visibility, so the badge also decides the featured extra.
        if(appliedJobList.get(position).getFeature().equalsIgnoreCase("1")){
            mViewHolder.tvFeature.setText(context.getString(R.string.feature_job));
            mViewHolder.tvFeature.setVisibility(View.VISIBLE);
        }else{
            mViewHolder.tvFeature.setVisibility(View.GONE);
        }

        // The stored logo value is appended to Constants.IMAGE_URL. Picasso shows app_icon while
        // loading and on failure, and applies the transformation built for this ImageView.
        String url=Constants.IMAGE_URL+appliedJobList.get(position).getLogo();
        Picasso.with(context)
                .load(url)
                .placeholder( R.drawable.app_icon )
                .error( R.drawable.app_icon )
                .transform(Utils.getTransformation(mViewHolder.imgSearchIcon))
                .into(mViewHolder.imgSearchIcon);

        // A new listener replaces the old one on every bind, so a recycled row opens the entry it
        // currently shows.
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, JobDetailActivity.class);
                i.putExtra("jobId",appliedJobList.get(position).getIdJobs());
                i.putExtra("logo",appliedJobList.get(position).getLogo());
                if(apply == 1){
                    i.putExtra("apply", "yes");
                }else{
                    i.putExtra("apply", "no");
                }
                // Reads the badge set during binding, so "1" is sent exactly when the entry's
                // feature equals "1".
                if(mViewHolder.tvFeature.getVisibility() == View.VISIBLE){
                    i.putExtra("featured", "1");
                }else{
                    i.putExtra("featured", "0");
                }
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return appliedJobList.size();
    }

    /**
     * Removes one entry, then tells the RecyclerView it vanished and that later rows shifted. For
     * example, with 5 entries left after removing index 2, the range call rebinds 5 - 2 = 3 rows
     * (2 to 4), so each row gets its new position.
     */
    public void removeItem(int position) {
        appliedJobList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, appliedJobList.size() - position);
    }

    /**
     * Returns the job ID of the entry at position as a string.
     */
    public String getItem(int position,int apply) {
        String jobId="";
        if(apply==1){
            jobId=appliedJobList.get(position).getIdJobs();
        }else{
            jobId=appliedJobList.get(position).getIdJobs();
        }
        return jobId;
    }

    /**
     * Returns the same list instance the adapter reads from, not a copy.
     */
    public ArrayList<AppliedJobs> getAppliedJobList(){
        return appliedJobList;
    }
}
