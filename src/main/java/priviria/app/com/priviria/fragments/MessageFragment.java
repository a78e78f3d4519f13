/*
 * Shows the user's message threads in a RecyclerView, reloading them from the messages endpoint on
 * every resume and filtering them locally as the user types in the search field. getMessage posts
 * the stored user id and refills messageList in place from the "messages" array. It then creates
 * the adapter on the first load, or reruns the search filter on later ones. The text watcher and
 * the query listener each build a new filtered list and a new adapter over it, so the adapter
 * field may point at a filtered copy rather than messageList. tvMsg shows a notice when the list
 * is empty or the server reports a failure, and loadMoreFooter is visible while a request is out.
 */
package priviria.app.com.priviria.fragments;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Handler;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.activity.StartActivity;
import priviria.app.com.priviria.adapter.MessageAdapter;
import priviria.app.com.priviria.model.MessageModel;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageFragment extends Fragment  {


    @Bind(R.id.img_back)
    ImageView imgBack;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.tv_done)
    TextView tvDone;

    @Bind(R.id.et_search)
    EditText etSearch;

    @Bind(R.id.lay_search)
    RelativeLayout laySearch;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.top_line)
    View topLine;

    @Bind(R.id.load_more_progressBar)
    ProgressBar loadMoreProgressBar;

    @Bind(R.id.load_more_footer)
    RelativeLayout loadMoreFooter;

    @Bind(R.id.tv_msg)
    TextView tvMsg;

    int firstVisibleItemPosition;
    /**
     * Points at whichever adapter was last set on the list: the one over messageList after the
     * first load, or one over a filtered copy after a search.
     */
    MessageAdapter adapter;
    LinearLayoutManager mLayoutManager;
    private Paint p = new Paint();
    Context context;
    /**
     * Stays 1 until a load with at least one message succeeds; after that it is one more than the
     * value passed to that getMessage, so later resumes take the refresh branch.
     */
    int pageCount=1;
    private boolean loading = true;
    int totalItemCount;
    int visibleItemCount;
    int totalPages=0;

    /**
     * Holds the full unfiltered result of the last load; the filters copy matching entries out of
     * it and never change it.
     */
    ArrayList<MessageModel> messageList;
    Handler handler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view isn't attached here because the fragment manager adds it to the container
        // itself.
        View view = inflater.inflate(R.layout.massage_fragment, container, false);
        ButterKnife.bind(this, view);
        init(view);
        return view;
    }

    public void init(View view) {

        context = getActivity();

        // These padding values are raw pixels, not dp.
        imgBack.setPadding(20,15,20,15);
        // Back and done belong to the shared header but have no use on this screen.
        imgBack.setVisibility(View.GONE);
        tvDone.setVisibility(View.GONE);

        tvTitle.setText("Messages");
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        
        // Starts empty, so a search typed before the first response matches nothing and shows an
        // empty list.
        messageList = new ArrayList<>();
        // Reset so that a recreated view creates its adapter again on the first load instead of
        // notifying an adapter of the old view.
        pageCount=1;

        /* filter messages by company name as the search text changes */
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

                // Matching ignores case, because both the text and each company name are
                // lowercased: "ab" matches "xAbc", and an empty text matches every entry.
                String text = s.toString();
                text = text.toLowerCase();

                ArrayList<MessageModel> filteredList = new ArrayList<>();

                for (int i = 0; i < messageList.size(); i++) {

                    final String companyName = messageList.get(i).getCompnayname().toLowerCase();
                    if (companyName.contains(text)) {

                        filteredList.add(messageList.get(i));
                    }
                }

                // Each keystroke sets a fresh layout manager and a new adapter, so the list
                // scrolls back to the top.
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter = new MessageAdapter(getActivity(),filteredList,tvMsg);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /* filter messages by subject when the search query changes */
    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {

        // Filters on each message's subject rather than its company name, lowercasing both sides
        // like the text watcher.
        @Override
        public boolean onQueryTextChange(String query) {

            query = query.toLowerCase();

            final ArrayList<MessageModel> filteredList = new ArrayList<>();

            for (int i = 0; i < messageList.size(); i++) {

                final String text = messageList.get(i).getMessages().getSubject().toLowerCase();
                if (text.contains(query)) {

                    filteredList.add(messageList.get(i));
                }
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new MessageAdapter(getActivity(),filteredList,tvMsg);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();  // data set changed

            // Returning true marks the change as handled here.
            return true;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {

            // Returning false leaves the submit action to the SearchView's default handling.
            return false;
        }
    };

    public void onPause() {
        super.onPause();

    }

    public void onDestroyView() {
        super.onDestroyView();

        // Responses that arrive after this find null view fields; most view calls in getMessage
        // sit in try blocks that ignore the resulting exception.
        ButterKnife.unbind(this);
        Log.e("onDestroyView","onDestroyView");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The list reloads on every resume, including a return from the back stack; when offline,
        // an alert appears and the current list stays as it is.
        if(Utils.isNetworkAvailable(context)) {
            getMessage(pageCount);
            Log.e("pageCount",""+pageCount);
            // Tells the host activity that entry 4 is current, but only when the load is started.
            StartActivity.selector(context,4);
        }else{
            Utils.showAleart(context);
        }
    }
    
    /* service for get message list */
    private void getMessage(final int pageCounts) {

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));
        // The footer shows while the request is out; the success, failure-status and error paths
        // hide it again.
        loadMoreFooter.setVisibility(View.VISIBLE);

        CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.GET_MESSAGE, params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.e("responce", "" + response.toString());
                try {

                    // Utils.getStatus decides from the response whether the server accepted the
                    // request.
                    if (Utils.getStatus(response)) {

                        JSONObject jsonObjectData = response.getJSONObject("responsedata");
                        Gson gson = new Gson();

                        JSONArray jsonMessage = jsonObjectData.getJSONArray("messages");
                        Log.e("jsonSearchJobs.length()", "" + jsonMessage.length());

                            // Cleared in place, not replaced, so an adapter built over messageList
                            // itself sees the new rows, and a reload replaces the list rather than
                            // adding to it.
                            messageList.clear();

                            for(int i=0;i<jsonMessage.length();i++){

                                final JSONObject msg = jsonMessage.getJSONObject(i);
                                String jsonstring1 = msg.toString();
                                MessageModel msgResponce = gson.fromJson(jsonstring1, MessageModel.class);
                                // The message count is read from the raw JSON as a string and
                                // stored separately on each model.
                                msgResponce.setCount(msg.getString("message_count"));
                                Log.e("Count",msg.getString("message_count"));
                                messageList.add(msgResponce);
                            }

                        if(messageList.size()>=1){

                            try {
                                // Messages that arrive after none hide the notice text.
                                tvMsg.setVisibility(View.GONE);
                                // The first load creates the adapter. Later loads run the
                                // search field's filter again over the list refilled in place,
                                // so a filtered adapter shows it too; the cursor stays at the end.
                                if (pageCount == 1) {
                                    adapter = new MessageAdapter(getActivity(), messageList,tvMsg);
                                    recyclerView.setAdapter(adapter);
                                    Log.e("pageCount 1", "" + pageCount);

                                } else {

                                    etSearch.setText(etSearch.getText());
                                    etSearch.setSelection(etSearch.length());
                                    // This notifies the adapter that the search watcher just
                                    // created over the refreshed list.
                                    adapter.notifyDataSetChanged();
                                    Log.e("pageCount 2", "" + pageCount);
                                }

                                // Worked example: the first resume calls getMessage(1), and its
                                // success sets pageCount to 2; the next resume calls
                                // getMessage(2), takes the else branch, and leaves pageCount at 3.
                                pageCount = pageCounts + 1;
                            } catch (Exception e) {

                            }

                        }else{
                            try {
                                tvMsg.setVisibility(View.VISIBLE);
                                tvMsg.setText("No Message Found");
                                // Drops the rows of the earlier list from the shown adapter.
                                etSearch.setText(etSearch.getText());
                                etSearch.setSelection(etSearch.length());
                            } catch (Exception e2) {
                            }
                        }

                        try {
                            loadMoreFooter.setVisibility(View.GONE);
                        } catch (Exception e2) {
                        }

                    }else{
                        try {
                            // A failure status shows the server's message and leaves the current
                            // list in place.
                            tvMsg.setVisibility(View.VISIBLE);
                            tvMsg.setText(response.getString("message"));
                        } catch (Exception e1) {
                        }
                        try {
                            loadMoreFooter.setVisibility(View.GONE);
                        } catch (Exception e2) {
                        }
                    }

                } catch (JSONException e) {
                    // A response missing the expected keys is only logged, and the footer stays
                    // visible.
                    Log.e("error ", "" + e);
                    e.printStackTrace();
                }
            }
            }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A fragment that was left meanwhile has no activity to finish.
                if (getActivity() == null) return;
                // Any request error closes the whole host activity, not only this screen.
                getActivity().finish();
                Log.e("error ", "" + error);
                try {
                    loadMoreFooter.setVisibility(View.GONE);
                } catch (Exception e2) {
                }
            }
        });
        // Volley sends the request off the main thread and calls both listeners back on it.
        AppController.getRequestQueue().add(jsonObjectRequest);
    }


}
