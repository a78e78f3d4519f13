/*
 * Keeps an editable list of filter strings for a RecyclerView, one row per string with a delete
 * icon. Callers grow or reset the list through refreshDataSet, addList and clearList, and each of
 * these redraws the rows. Tapping a row's delete icon removes that entry and passes the shorter
 * list to the owning FilterFragment's isFilterVisible. The constructor stores the given list
 * itself, so every change here is also seen by any other holder of that list, and filterData
 * returns that same list.
 */
package priviria.app.com.priviria.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.fragments.FilterFragment;
import priviria.app.com.priviria.utils.Constants;

public class FilterAdaptert extends RecyclerView.Adapter<FilterAdaptert.productInfo> {

    Context cntx;
    private List<String> filterList;
    private FilterFragment filterFragment;

    public FilterAdaptert(FilterFragment filterFragment,Context cntx,List<String> filterList){
        this.cntx = cntx;
        this.filterList = filterList;
        this.filterFragment=filterFragment;

    }

    /**
     * Appends the value as the last row without checking for duplicates, so adding the same string
     * twice gives two rows; the size and Constants.customFilter are logged first.
     */
    public void refreshDataSet(String filterValue) {
        filterList.add(filterValue);
        Log.d("Step------>", " 3 Size---->" + filterList.size() + ": " + Constants.customFilter);
        notifyDataSetChanged();
    }

    public void addList(List<String> filterList) {
        this.filterList.addAll(filterList);
        notifyDataSetChanged();
    }

    public void clearList() {
        filterList.clear();
        notifyDataSetChanged();
    }

    /**
     * The fragment is told about the shorter list before the rows are redrawn; an index outside
     * 0..size-1 makes List.remove throw.
     */
    public void removeItem(int position) {
        filterList.remove(position);
        filterFragment.isFilterVisible(filterList);
        notifyDataSetChanged();
    }

    @Override
    public productInfo onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_filter_item,parent, false);

        productInfo pi = new productInfo(v);

        return  pi;
    }

    @Override
    public void onBindViewHolder(final productInfo holder, final int position) {
        try {
                // The delete icon is wired to the position captured at bind time, and any
                // exception while binding is printed and leaves the row as it was.
                holder.tv_filter.setText(filterList.get(position));
                holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        removeItem(position);
                    }
                });
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        return filterList.size();
    }


    public class productInfo extends RecyclerView.ViewHolder {
        TextView tv_filter;
        ImageView imgDelete;

        productInfo(View itemView) {

            super(itemView);
            tv_filter = (TextView) itemView.findViewById(R.id.tv_filter);
            imgDelete=(ImageView) itemView.findViewById(R.id.img_delete);

        }
    }




    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Returns the live list, so a caller's edits change what is shown once the adapter is next
     * notified.
     */
    public List<String> filterData() {

        return filterList;
    }
}
