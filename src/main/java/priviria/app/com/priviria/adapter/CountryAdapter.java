/*
 * Backs a list widget with countries and shades the row at index pos with gray_bg, leaving every
 * other row transparent. refresh moves the highlight and calls notifyDataSetChanged so the visible
 * rows redraw. getView reuses convert views through a ViewHolder stored in the view's tag.
 */
package priviria.app.com.priviria.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.model.CountryData;

public class CountryAdapter extends BaseAdapter {

    private ArrayList<CountryData> code;
    private LayoutInflater inflater;
    private Context mContext;
    private int id;
    private String country;
    /**
     * Index of the highlighted row. A value outside 0..size-1 leaves all rows transparent.
     */
    private int pos = 0;

    public CountryAdapter(Context context,ArrayList<CountryData> code,int pos){
        mContext = context;
        this.code = code;
        inflater = LayoutInflater.from(context);
        this.pos = pos;
    }

    public void refresh(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return code.size();
    }

    @Override
    public Object getItem(int i) {
        return code.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports ID 0, so items cannot be told apart by ID; use the position or getItem
        // instead.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        final ViewHolder viewholder;
        if (view == null) {
            viewholder = new ViewHolder();
            // Inflated with a null parent, so the layout params on the layout's root are not
            // applied.
            view = inflater.inflate(R.layout.country_item, null);
            viewholder.tvCountry = (TextView) view.findViewById(R.id.tv_country_name);
            viewholder.ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
            view.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) view.getTag();
        }
        viewholder.tvCountry.setText(code.get(i).getCountry());

        // Highlight the selected country
        try{if(i == pos){
            // Both branches set a color because a reused view may still carry the previous row's
            // highlight.
            viewholder.ll_bg.setBackgroundColor(ContextCompat.getColor(mContext,R.color.gray_bg));
        }else{
            viewholder.ll_bg.setBackgroundColor(ContextCompat.getColor(mContext,R.color.transparent));
        }
    }catch(Exception e){
            e.printStackTrace();
        }
       return view;
    }

    class ViewHolder {
        TextView tvCountry;
        LinearLayout ll_bg;
    }
}
