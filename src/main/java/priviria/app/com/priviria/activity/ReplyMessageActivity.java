/*
 * Shows one message thread and lets the user post a reply to it. init reads the thread ids,
 * opening message, date and subject from the launching intent, then msgList posts to the message
 * list endpoint. On success the handler rebuilds messageListModel with the intent's opening
 * message first and the server's messages after it, sets a new adapter and scrolls to the end. The
 * reply button sends the typed text through msgReply, which on success calls msgList again so the
 * new reply appears. Both requests read the ids set in init, so init must run first.
 */
package priviria.app.com.priviria.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import priviria.app.com.priviria.R;
import priviria.app.com.priviria.adapter.MessageListAdapter;
import priviria.app.com.priviria.model.MessageListModel;
import priviria.app.com.priviria.utils.AppController;
import priviria.app.com.priviria.utils.Constants;
import priviria.app.com.priviria.utils.CustomRequest;
import priviria.app.com.priviria.utils.Utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReplyMessageActivity extends Activity {
	@Bind(R.id.img_back)
	ImageView imgBack;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.lst_message)
	ListView lstMessage;
	@Bind(R.id.et_reply)
	EditText etReply;
	@Bind(R.id.btn_reply)
	Button btnReply;

	/**
	 * Backing list handed to each adapter; msgList clears and refills it on every successful load.
	 */
	ArrayList<MessageListModel> messageListModel;
	/**
	 * Only receiverId gets an initial empty string here; senderId starts null, and init overwrites
	 * both from the intent.
	 */
	String senderId, receiverId = "";
	String messageId, title = "";
	String message = "";
	String date = "";
	/**
	 * Picture address from the list response, passed to every adapter that msgList builds.
	 */
	String url = "";
	String companyName = "";

	Context context;
	MessageListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reply_message);
		// Binding must follow setContentView so the views exist, and must come before init, which
		// writes to tvTitle.
		ButterKnife.bind(this);
		init();

	}

	public void init() {
		context = this;
		messageListModel = new ArrayList<MessageListModel>();
		// Pan mode shifts the window so the reply box stays visible above the keyboard, and the
		// keyboard stays hidden when the screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Intent i = getIntent();
		senderId = i.getStringExtra("sender_id");
		messageId = i.getStringExtra("id_message");
		receiverId = i.getStringExtra("receiver_id");
		message = i.getStringExtra("message");
		date = i.getStringExtra("date");
		title = i.getStringExtra("subject");

		tvTitle.setText(title);
		// The argument 1 selects the first-load branch in msgList's success handler.
		msgList(1);
	}

	@OnClick({ R.id.img_back, R.id.btn_reply })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.btn_reply:
			Utils.hideKeyboard(ReplyMessageActivity.this);
			// The text is kept in the message field so msgReply can send it and its error handler
			// can put it back after the box is cleared below.
			message = etReply.getText().toString();
			etReply.setText("");
			// Empty input sends nothing, but any text of length one or more is sent, including a
			// single space.
			if (message.length() >= 1) {
				// Passing 0 makes the reload after a successful reply take the second adapter
				// branch in msgList.
				msgReply(0);
			}
			break;
		}
	}


	/**
	 * pageCounts only picks between two adapter setup branches and is not sent to the server.
	 */
	private void msgList(final int pageCounts) {

		if (Utils.isNetworkAvailable(context)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("id_message", messageId);
			params.put("sender_id", senderId);
			// The user id comes from shared preferences and is null if none was stored.
			params.put("user_id", AppController.getSharedPreferences().getString("user_id", null));

			CustomRequest jsonObjectRequest =
					new CustomRequest(Request.Method.POST, Constants.MESSAGE_LIST, params, new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject response) {
							Log.e("responsedata 1", "" + response.toString());
							try {
								if (Utils.getStatus(response)) {
									JSONObject responseJSONObject = response.getJSONObject("responsedata");
									Log.e("responsedata", "" + responseJSONObject.toString());
									url = responseJSONObject.getString("pic");
									companyName = responseJSONObject.getString("compnayname");
									Gson gson = new Gson();
									JSONArray jsonMessageList = responseJSONObject.getJSONArray("messages");
									// Clearing first makes each load replace the list rather than
									// append, so reloads after replies do not duplicate messages.
									messageListModel.clear();
									// The opening message of the thread comes from the intent, not from the response
									MessageListModel messageList = new MessageListModel();
									messageList.setDate(date);
									messageList.setSender_id(senderId);
									messageList.setMessage_id(messageId);
									messageList.setReceiver_id(receiverId);
									messageList.setMessage(getIntent().getStringExtra("message"));
									// The opening entry always carries the user type employer.
									messageList.setUser_type("employer");
									messageListModel.add(messageList);
									for (int i = 0; i < jsonMessageList.length(); i++) {
										JSONObject j = jsonMessageList.getJSONObject(i);
										String jsonstring1 = j.toString();
										messageList = gson.fromJson(jsonstring1, MessageListModel.class);
										messageListModel.add(messageList);
										// Index i lags one behind the item just parsed because
										// index 0 holds the opening message, so at i = 0 this logs
										// the opening message's date.
										Log.e("Date", "" + messageListModel.get(i).getDate());

									}

									if (messageListModel.size() >= 1) {
										if (pageCounts == 1) {
											adapter = new MessageListAdapter(context, messageListModel, url);
											lstMessage.setAdapter(adapter);
											lstMessage.setCacheColorHint(Color.TRANSPARENT);
											lstMessage.requestFocus(0);
											// Selecting the last position scrolls to the newest
											// message; with a getCount of 4, position 3 is
											// selected.
											lstMessage.setSelection(adapter.getCount() - 1);
										} else {
											// On a reload, for example after a reply, a new
											// adapter replaces the old one and the list scrolls to
											// the end again.
											adapter = new MessageListAdapter(context, messageListModel, url);
											lstMessage.setAdapter(adapter);
											adapter.notifyDataSetChanged();
											lstMessage.setSelection(adapter.getCount() - 1);
										}

									} else {

										try {
											new AlertDialog.Builder(context).setTitle("Reply Message").setMessage("No Message Found.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int whichButton) {
													dialog.cancel();
													finish();
												}
											}).show();
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								} else {
									try {
										// A failure status shows the server's own message, and
										// dismissing it closes the screen.
										new AlertDialog.Builder(context).setTitle("Reply Message").setMessage(response.getString("message")).setPositiveButton("OK", new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog, int whichButton) {
												dialog.cancel();
												finish();
											}
										}).show();
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							Log.e("error ", "" + error);
							Utils.showAleart(context);
						}
					}, context, "Loading");

			RequestQueue requestQueue = AppController.getRequestQueue();
			requestQueue.add(jsonObjectRequest);

		} else {
			// Without a network nothing is queued and only the alert appears.
			Utils.showAleart(context);
		}

	}

	/**
	 * The ids are swapped relative to the thread, so the reply goes from the thread's receiver
	 * back to its original sender.
	 */
	private void msgReply(final int pageCounts) {

		if (Utils.isNetworkAvailable(context)) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("id_message", messageId);
			params.put("sender_id", receiverId);
			params.put("receiver_id", senderId);
			params.put("message", message);

			Log.e("id_message", messageId);
			Log.e("sender_id", senderId);
			Log.e("receiver_id", receiverId);
			Log.e("message", message);
			CustomRequest jsonObjectRequest = new CustomRequest(Request.Method.POST, Constants.REPLY_MESSAGE, params, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					try {
						if (Utils.getStatus(response)) {
							JSONObject responseJSONObject = response.getJSONObject("responsedata");
							String rmessage = responseJSONObject.getString("message");
							Log.e("responsedata", "" + responseJSONObject.toString());
							// Reloads the thread so the new reply shows, passing on the page count
							// that msgReply was given.
							msgList(pageCounts);
						} else {
							// On a failure status the dialog leaves the screen open, and the typed
							// text is not put back in the box.
							new AlertDialog.Builder(context).setTitle("Reply Message").setMessage("Some error in reply.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									dialog.cancel();
								}
							}).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.e("error ", "" + error);
					// The box was cleared on send, so the unsent reply goes back into it.
					etReply.setText(message);
					Utils.showAleart(context);
				}
			}, context, "Loading");

			RequestQueue requestQueue = AppController.getRequestQueue();
			requestQueue.add(jsonObjectRequest);

		} else {
			Utils.showAleart(context);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
