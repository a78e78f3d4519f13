/*
 * Shows search-result Job records in a RecyclerView, one job_results_list_item row each, and opens
 * JobDetailActivity on tap. The adapter keeps the caller's list, so clear() acts on that same list
 * and getItemCount follows it. onBindViewHolder writes date, title, a two-colour "posted by" line
 * built from spans, location, rating and feature tag. The logo is then loaded with Picasso and a
 * click listener is attached. The listener sends the job id, logo and a featured flag taken from
 * the tag's visibility.
 */
package priviria.app.com.priviria.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.Log;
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
 * set list of search result
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.ViewHolder> {

    /**
     * Used for strings, colour spans, Picasso and starting the detail activity.
     */
    Context context;
    /**
     * The caller's list, stored without copying, and read by position on every bind and click.
     */
    ArrayList<Job> fillterList;

    public SearchResultAdapter(Context context, ArrayList<Job> fillterList) {
        this.context = context;
        this.fillterList = fillterList;

    }

    /**
     * Empties the shared list without notifying the RecyclerView. The caller must notify it before
     * the next layout pass.
     */
    public void clear() {
        fillterList.clear();
    }

    /**
     * Every view type inflates the same row layout, and the RecyclerView attaches it.
     */
    @Override
    public SearchResultAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.job_results_list_item, viewGroup, false);
        ViewHolder mViewHolder = new ViewHolder(v);

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder mViewHolder, final int position) {
        // Nothing before the logo load is caught, apart from the rating. A null field throws out of
        // onBindViewHolder.
        mViewHolder.tvDate.setText(context.getString(R.string.posted) + ": " + Utils.getDate(fillterList.get(position).getDate()));
        // Title and role are both trimmed. For example, " Dev " and "Lead " give "Dev - Lead".
        mViewHolder.tvCompeny.setText(fillterList.get(position).getJobTitle().trim() + " - " + fillterList.get(position).getJob_role().trim());
        // Two spans are appended: the label in color_black, then the company name in font_color.
        // SPANNABLE keeps those spans when the text is set.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(Utils.getSpannableString(context, context.getString(R.string.posted_by) + ": ", R.color.color_black));
        builder.append(Utils.getSpannableString(context, fillterList.get(position).getCompanyName(), R.color.font_color));
        mViewHolder.tvPostedBy.setText(builder, TextView.BufferType.SPANNABLE);
        mViewHolder.tvLocation.setText(context.getString(R.string.location) + ": " + fillterList.get(position).getLocation());
        // An empty rating shows 0 stars. Otherwise the text is parsed, so "4" gives 4.0f, and text
        // that is not a number also shows 0 stars.
        if (fillterList.get(position).getReating().length() >= 1) {
            try {
                mViewHolder.profileRating.setRating(Float.parseFloat(fillterList.get(position).getReating()));
            } catch (NumberFormatException e) {
                mViewHolder.profileRating.setRating(0);
            }
        } else {
            mViewHolder.profileRating.setRating(0);
        }
        // Only "1" shows the tag. The else branch hides it, so a recycled row drops a tag left by
        // an earlier job.
        if (fillterList.get(position).getFeature().equalsIgnoreCase("1")) {
            mViewHolder.tvFeature.setText(context.getString(R.string.feature_job));
            mViewHolder.tvFeature.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.tvFeature.setVisibility(View.GONE);
        }
        // Wrapped in its own try so that a failed image request only prints a stack trace. The app
        // icon fills the view while loading and on error.
        try {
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

        // A new listener is set on each bind, and the position it uses is fixed at that moment.
        // The list must be re-bound after any change.
        mViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(context, JobDetailActivity.class);
                i.putExtra("jobId", fillterList.get(position).getIdJobs());
                i.putExtra("logo", fillterList.get(position).getLogo());
                i.putExtra("apply", "yes");
                if (mViewHolder.tvFeature.getVisibility() == View.VISIBLE) {
                    i.putExtra("featured", "1");
                } else {
                    i.putExtra("featured", "0");
                }
                // Logs the job id at error level under the tag "JobId" before the activity starts.
                Log.e("JobId", "" + fillterList.get(position).getIdJobs());
                context.startActivity(i);
            }
        });

    }

    /**
     * Reads the shared list's size directly.
     */
    @Override
    public int getItemCount() {
        return fillterList.size();
    }

    /**
     * Binds the annotated fields once per inflated row, so onBindViewHolder uses them without any
     * lookups.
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
        @Bind(R.id.profile_rating)
        RatingView profileRating;
        @Bind(R.id.img_result_icon)
        ImageView imgSearchIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
