/*
 * Shows a list of Job records in a RecyclerView, one job_results_list_item row per entry, and
 * opens JobDetailActivity when a row is tapped. The adapter keeps the caller's own list, so
 * clear() and getData() act on that same list. onBindViewHolder fills each row from the job at its
 * position. The int activity picks which company-name getter fills the "posted by" line, and a
 * from value of "companyDetail" hides the rating and profile views. The click handler sends the
 * job id and logo, plus a featured flag read from the row's feature tag visibility.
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
import priviria.app.com.priviria.model.Job;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.Utils;


/**
 * set list of recommended jobs
 */
public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.ViewHolder> {

    /**
     * Supplies the string resources, the Picasso instance and the context that starts the detail
     * activity.
     */
    Context context;
    /**
     * The list passed by the caller, stored without copying. getItemCount, binding and clicks all
     * read from it.
     */
    ArrayList<Job> fillterList;
    /**
     * A value of 1 makes "posted by" use getCompanyName. Any other value uses getComName.
     */
    int activity;
    /**
     * Compared without case against "companyDetail" on every bind. A null value throws inside the
     * text block's try, so no text is set on any row.
     */
    private String from;

    public RecommendedAdapter(Context context, ArrayList<Job> fillterList, int activity, String from) {
        this.context = context;
        this.fillterList = fillterList;
        this.activity = activity;
        this.from = from;

    }

    /**
     * Empties the shared list but does not notify the RecyclerView. The caller must call a notify
     * method itself before the next layout pass.
     */
    public void clear() {
        fillterList.clear();
    }

    /**
     * Every view type gets the same row layout. With attachToRoot false, the RecyclerView attaches
     * the row itself.
     */
    @Override
    public RecommendedAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.job_results_list_item, viewGroup, false);
        ViewHolder mViewHolder = new ViewHolder(v);

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder mViewHolder, final int position) {
        // Any exception here, such as a null tag, skips the rest of this block. The logo load and
        // the click listener below still run.
        try {
            // Rows are hidden here and never shown again. This is consistent only because from is
            // fixed for the adapter's lifetime, so recycled rows all follow the same rule.
            if (from.equalsIgnoreCase("companyDetail")) {
                mViewHolder.profileRating.setVisibility(View.GONE);
                mViewHolder.tv_profile.setVisibility(View.GONE);
            }
            mViewHolder.tvDate.setText(context.getString(R.string.posted) + ": " + Utils.getDate(fillterList.get(position).getDate()));
            // Title and role pass through Html.fromHtml, so any markup in them is rendered. For
            // example, title " Designer " and role "Lead" give "Designer - Lead".
            mViewHolder.tvCompeny.setText(Html.fromHtml(fillterList.get(position).getJobTitle().trim() + " - " + fillterList.get(position).getJob_role()));
            String post;
            if (activity == 1) {
                // Only the company name follows the colour tag, so the "posted by" label keeps the
                // default text colour.
                post = context.getString(R.string.posted_by) + ": <font color=\"#EA4B09\">" + fillterList.get(position).getCompanyName();

            } else {
                post = context.getString(R.string.posted_by) + ": <font color=\"#EA4B09\">" + fillterList.get(position).getComName();
            }
            mViewHolder.tvPostedBy.setText(Html.fromHtml(post));
            mViewHolder.tvLocation.setText(context.getString(R.string.location) + ": " + fillterList.get(position).getLocation());
            // An empty or non-numeric rating shows 0 stars. Otherwise the text is parsed, so "3.5"
            // gives 3.5f.
            if (fillterList.get(position).getReating().length() >= 1) {
                try {
                    mViewHolder.profileRating.setRating(Float.parseFloat(fillterList.get(position).getReating()));
                } catch (NumberFormatException e) {
                    mViewHolder.profileRating.setRating(0);
                }
            } else {
                mViewHolder.profileRating.setRating(0);
            }
            // Only a feature value of "1" shows the tag. The else branch hides it, so a recycled
            // row does not keep a tag from an earlier job.
            if (fillterList.get(position).getFeature().equalsIgnoreCase("1")) {
                mViewHolder.tvFeature.setText(context.getString(R.string.feature_job));
                mViewHolder.tvFeature.setVisibility(View.VISIBLE);

            } else {
                mViewHolder.tvFeature.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The logo name is appended to the image base URL. The app icon is both the
            // placeholder and the error image, so a missing or failed logo still fills the view.
            String url = Constants.IMAGE_URL + fillterList.get(position).getLogo();
            Picasso.with(context)
                    .load(url)
                    .placeholder(R.drawable.app_icon)
                    .error(R.drawable.app_icon)
                    .transform(Utils.getTransformation(mViewHolder.imgSearchIcon))
                    .into(mViewHolder.imgSearchIcon);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is set on every bind, so a recycled row opens its current job. The
        // position is captured at bind time, so the list must be re-bound after any change.
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, JobDetailActivity.class);
                i.putExtra("jobId", fillterList.get(position).getIdJobs());
                i.putExtra("logo", fillterList.get(position).getLogo());
                i.putExtra("apply", "yes");
                // The flag follows the tag's visibility at the time of the click, so it is "1"
                // exactly when the feature tag is shown.
                if (mViewHolder.tvFeature.getVisibility() == View.VISIBLE) {
                    i.putExtra("featured", "1");
                } else {
                    i.putExtra("featured", "0");
                }

                context.startActivity(i);
            }
        });

    }

    /**
     * Counts the shared list directly, so this count changes as soon as the caller edits that
     * list.
     */
    @Override
    public int getItemCount() {
        return fillterList.size();
    }

    /**
     * ButterKnife.bind runs once per inflated row and fills the annotated fields, so
     * onBindViewHolder can use them without any lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.tv_featured)
        TextView tvFeature;
        @Bind(R.id.tv_company_name)
        TextView tvCompeny;
        @Bind(R.id.tv_posted_by)
        TextView tvPostedBy;
        @Bind(R.id.tv_location)
        TextView tvLocation;
        @Bind(R.id.tv_profile)
        TextView tv_profile;
        @Bind(R.id.profile_rating)
        RatingView profileRating;
        @Bind(R.id.img_result_icon)
        ImageView imgSearchIcon;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the same list the adapter reads from, not a copy. Edits made through it change what
     * the adapter shows.
     */
    public ArrayList<Job> getData() {
        return fillterList;
    }
}
