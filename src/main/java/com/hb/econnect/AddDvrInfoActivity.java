/*
 * Lets the user add a recorder entry, or edit one passed in the intent extras under "dvrData", and
 * saves it through DataBaseHelper. onCreate builds the channel grid, loads the views and any entry
 * being edited, locks fields for cloud entries, copies saved user accounts into parallel arrays,
 * then reads the recorder model catalog. The chosen connection type decides which fields are shown
 * and sets the stored mode string: "Yes" for panel IP, "No" for static IP, "P2P" or "P2Pv2". Save
 * runs validation and a duplicate check, then either writes the entry directly or, for model "4",
 * also registers it with BaseApp and checkNvrSdkPort. A model "4" entry on panel IP first logs in
 * to the server, and the save then finishes in SuccessResponse for request code 1.
 */
package com.hb.econnect;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.WSUtils.IParseListener;
import com.hb.econnect.WSUtils.IParseListenerV2;
import com.hb.econnect.WSUtils.WebCallWithHeader;
import com.hb.econnect.WSUtils.WebCallWithHeaderManualProgressBar;
import com.hb.econnect.WSUtils.Webservice;
import com.hb.econnect.adapter.ChannelViewAdapter;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.DvrList;
import com.hb.econnect.database.UserList;
import com.hb.econnect.interfaces.ItemClickListener;
import com.hb.econnect.models.ChannelModel;
import com.hb.econnect.models.DvrModels;
import com.master.permissionhelper.PermissionHelper;
import com.sdk.interfance.BaseScreen;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AddDvrInfoActivity extends BaseScreen implements View.OnClickListener, IParseListener, IParseListenerV2, ItemClickListener {

	private Toolbar toolbar;
	private ImageView imgMenu, imgLogo, imgQrScan;
	private TextView txtTitle, txtBtnSave;
	private AppCompatEditText edtName, edtIp, edtPort, edtChannel, edtDvrModels, edtConnectionType, edtDeviceSN, edtUserName;
	private TextInputEditText edtPassword;
	private TextInputLayout tilPassword;
	private RadioButton radioMainChannel, radioSubChannel, rbOneChannel, rbFourChannel;
	private RadioGroup radioGroup;
	private LinearLayout llDeviceSN, llWarning;
	private ScrollView svAddDvr;
	/**
	 * Follows the channel type radio buttons: true when main is checked, false when sub is
	 * checked.
	 */
	boolean domain = true;
	private String TAG = "ADD DVR";
	/**
	 * Starts true and becomes false in initComponent when the intent carries extras. It picks the
	 * save path in onClick and the toolbar title.
	 */
	boolean isAdd = true;
	/**
	 * Either "main" or "sub". It is copied into the entry's channel type on save and starts as
	 * "sub" for new entries.
	 */
	private String ChannelType = "sub";
	/**
	 * Starts as LOCAL for new entries; in edit mode it takes the stored entry's type. CLOUD locks
	 * most fields and skips the duplicate check.
	 */
	private String dvrType = GeneralUtils.LOCAL;
	/**
	 * The new entry built by addDvrInfo. It is kept in a field because the panel IP path inserts
	 * it later, inside SuccessResponse, after the login reply arrives.
	 */
	private DvrList dvrList;
	/**
	 * The stored entry being edited, reloaded from the database by id in initComponent. It stays
	 * null in add mode.
	 */
	private DvrList editDvrList;
	/**
	 * Connection mode string saved with the entry: "Yes" (panel IP), "No" (static IP), "P2P" or
	 * "P2Pv2". Checks elsewhere use equalsIgnoreCase or contains("P2P").
	 */
	private String isPanelIP = "Yes";
	/**
	 * Type, domain and id of the chosen user account. uDomain is also sent with the panel IP
	 * login, and uId is stored only for panel IP entries.
	 */
	String uType = "", uDomain = "", uId = "";
	/**
	 * Reloaded from the IP field text on every save press. For panel IP that text is the chosen
	 * account's username, not an address.
	 */
	public String uIP = "";
	/**
	 * Catalog id of the chosen model. Model "4" is the one that allows four channels and gets the
	 * BaseApp/SDK registration on save.
	 */
	public String dvrModel = "";
	public String dvrColor = "";
	public String dvrShowAccountFields = "";
	/**
	 * Parallel arrays filled in onCreate: index i in each describes the same entry of userList.
	 */
	String[] user, userDomain, userId, userCombo, userType;
	/**
	 * Index of the chosen account in the user arrays, or -1 for none. It is passed to the select
	 * dialog as the preselected row and cleared when switching away from panel IP.
	 */
	int userPosition = -1;
	/**
	 * Catalog index of the chosen model, or -1 for none. It is passed to the model dialog as the
	 * preselected row and set to 3 when a P2P entry is opened for editing.
	 */
	int dvr_type_pos = -1;
	/**
	 * Index into connectionType (0 panel IP, 1 static IP, 2 P2P, 3 P2Pv2), or -1 before a choice.
	 * Picking the same index again in the dialog changes nothing.
	 */
	int connectionTypePosition = -1;
	private List<UserList> userList;
	private DataBaseHelper databaseHelper;
	private StorageClass storageClass;
	String sourceIP = "";
	/**
	 * Password of the chosen account, looked up in checkUserAuth and reused when the login is
	 * retried against a redirect host.
	 */
	private String passwordForNVRPanelIP;
	/**
	 * Dialog labels in the same order as connectionTypePosition, built at the end of
	 * initComponent.
	 */
	private String[] connectionType;
	/**
	 * Connection values as loaded in edit mode. checkIsChangeNvrData compares them with the edited
	 * entry to decide whether the recorder session must be reset.
	 */
	private String tempIP, tempPort, tempDeviceSN, tempUserName, tempPassword, tempNvrModelId;
	private IntentIntegrator qrScan;
	public List<DvrModels> dvrModelsList;
	/**
	 * One slot per catalog category, indexed like dvrModelsList. The model dialog's row index is
	 * used directly to read the id, color and account flag.
	 */
	private String[] dvrtype_id, dvrtype_name_en, dvrtype_name_it, dvrtype_name_fr, dvrtype_name_de, dvrtype_name_es,
			dvrtype_name_hr, dvrtype_name_nl, dvrtype_main, dvrtype_sub, dvrtype_show_account_fields;
	private String[] dvrtype_leading_zero_in_channel;
	private String[] dvrtype_default_color;

	private String[] dvrtype_playback;

	private String[] dvrtype_playback_url;
	/**
	 * Chosen channel numbers as strings. After onOkClick they are zero-padded to two digits, and
	 * they are joined with commas into the channel field.
	 */
	private List<String> selectedChannel = new ArrayList<>();
	private ArrayList<ChannelModel> channelModels;
	private ChannelViewAdapter channelViewAdapter;
	/**
	 * Channel mode from the one/four radio buttons, 1 or 4. It is the count that resetChannelList
	 * preselects and is passed to the adapter on each tap.
	 */
	private int channelCount = 1;


	public RelativeLayout rlAllChannels;

	public TextView txtOk, txtCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_dvr);
		databaseHelper = new DataBaseHelper(this);
		storageClass = new StorageClass(this);
		// Set up channel grid data, initialize UI, and set click listeners

		setChannelData(GeneralUtils.TOTAL_CHANNEL_COUNT);

		// The order matters here. setChannelData first creates the adapter that resetChannelList
		// needs, initComponent then sets editDvrList, dvrModel and dvrType, and only after that
		// can the cloud lock, the account match and the catalog prefill read those values.
		initComponent();
		setOnClickListener();
		disableFieldForCloudDevice();
		userList = databaseHelper.getAllUserAccounts();
		user = new String[userList.size()];
		userDomain = new String[userList.size()];
		userId = new String[userList.size()];
		userCombo = new String[userList.size()];
		userType = new String[userList.size()];
		// Populate arrays with user details for selection/display
		for (int i = 0; i < userList.size(); i++) {
			// The IP field of a panel IP entry holds an account username, so matching it against
			// each username finds the row to preselect in the user dialog.
			if (editDvrList != null && editDvrList.getIp().equalsIgnoreCase(userList.get(i).getUsername())) {
				userPosition = i;
			}
			userCombo[i] = userList.get(i).getUsername();
			user[i] = userList.get(i).getUsername();
			userDomain[i] = userList.get(i).getDomain();
			userType[i] = userList.get(i).getUserType();
			userId[i] = String.valueOf(userList.get(i).getId());
		}
		setDvrTypes();
		// A new entry starts in one-channel mode with channel 1 already committed, so the channel
		// field reads "01".
		if (isAdd) {
			resetChannelList();
		}
	}

	/**
	 * Reads the model catalog from StorageClass; on first use it seeds the catalog from the
	 * dvr.json asset and saves the P2P and P2Pv2 addresses. The JSON is expected as
	 * {"dvr":{"categories":[...]}}. Each category fills one DvrModels object and one slot in every
	 * dvrtype_ array. optString gives "" for missing keys, and leading_zero_in_channel is set only
	 * when present. A JSONException is only printed; the arrays then stay null, and the model
	 * dialog shows "no data found".
	 */
	private void setDvrTypes() {
		dvrModelsList = new ArrayList<>();
		if (TextUtils.isEmpty(storageClass.getDvrModels())) {
			storageClass.setDvrModels(loadJSONFromAsset());
			GeneralUtils.saveP2PAddressAndPort(this);
			GeneralUtils.saveP2Pv2AddressAndPort(this);
		}

		String dvrModels = storageClass.getDvrModels();
		try {
			JSONObject jsonObject = new JSONObject(dvrModels);
			JSONArray jsonArray = jsonObject.getJSONObject("dvr").getJSONArray("categories");
			dvrtype_id = new String[jsonArray.length()];
			dvrtype_name_en = new String[jsonArray.length()];
			dvrtype_name_it = new String[jsonArray.length()];
			dvrtype_name_fr = new String[jsonArray.length()];
			dvrtype_name_de = new String[jsonArray.length()];
			dvrtype_name_es = new String[jsonArray.length()];
			dvrtype_name_hr = new String[jsonArray.length()];
			dvrtype_name_nl = new String[jsonArray.length()];
			dvrtype_main = new String[jsonArray.length()];
			dvrtype_sub = new String[jsonArray.length()];
			dvrtype_show_account_fields = new String[jsonArray.length()];
			dvrtype_playback = new String[jsonArray.length()];
			dvrtype_playback_url = new String[jsonArray.length()];
			dvrtype_default_color = new String[jsonArray.length()];
			dvrtype_leading_zero_in_channel = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);

				DvrModels models = new DvrModels();
				models.dvrtype_id = obj.optString("id");
				models.dvrtype_name_en = obj.optString("name_en");
				models.dvrtype_name_it = obj.optString("name_it");
				models.dvrtype_name_fr = obj.optString("name_fr");
				models.dvrtype_name_de = obj.optString("name_de");
				models.dvrtype_name_es = obj.optString("name_es");
				models.dvrtype_name_hr = obj.optString("name_hr");
				models.dvrtype_name_nl = obj.optString("name_nl");
				models.dvrtype_main = obj.optString("main");
				models.dvrtype_sub = obj.optString("sub");
				models.dvrtype_show_account_fields = obj.optString("show_account_fields");
				models.dvrtype_playback = obj.optString("playback");
				models.dvrtype_playback_url = obj.optString("playback_url");
				models.dvrtype_default_color = obj.optString("default_color");
				if (obj.has("leading_zero_in_channel"))
					models.dvrtype_leading_zero_in_channel = obj.optString("leading_zero_in_channel");

				dvrtype_id[i] = models.dvrtype_id;
				dvrtype_name_en[i] = models.dvrtype_name_en;
				dvrtype_name_it[i] = models.dvrtype_name_it;
				dvrtype_name_fr[i] = models.dvrtype_name_fr;
				dvrtype_name_de[i] = models.dvrtype_name_de;
				dvrtype_name_es[i] = models.dvrtype_name_es;
				dvrtype_name_hr[i] = models.dvrtype_name_hr;
				dvrtype_name_nl[i] = models.dvrtype_name_nl;
				dvrtype_main[i] = models.dvrtype_main;
				dvrtype_sub[i] = models.dvrtype_sub;
				dvrtype_show_account_fields[i] = models.dvrtype_show_account_fields;
				dvrtype_playback[i] = models.dvrtype_playback;
				dvrtype_playback_url[i] = models.dvrtype_playback_url;
				dvrtype_default_color[i] = models.dvrtype_default_color;
				dvrtype_leading_zero_in_channel[i] = models.dvrtype_leading_zero_in_channel;
				dvrModelsList.add(models);

				// Pre-fill DVR model data if editing and DVR model matches
				if (getIntent().getExtras() != null) {
					// Prefill runs only in edit mode and only while the model field is still
					// empty, so the first category whose id matches the stored model sets the
					// name, account fields and channel options.
					if (!TextUtils.isEmpty(dvrModel) && TextUtils.isEmpty(edtDvrModels.getText().toString().trim()) && dvrModel.equalsIgnoreCase(models.dvrtype_id)) {
						String dvrtype_name = getDvrtype_name(models);
						edtDvrModels.setText(dvrtype_name);
						dvrShowAccountFields = models.dvrtype_show_account_fields;
						dvr_type_pos = i;
						// Show/hide account fields based on config
						if (dvrShowAccountFields.equalsIgnoreCase("true")) {
							edtUserName.setVisibility(View.VISIBLE);
							tilPassword.setVisibility(View.VISIBLE);
						} else {
							edtUserName.setVisibility(View.GONE);
							tilPassword.setVisibility(View.GONE);
						}
						// Set channel options
						if (dvrModel.equalsIgnoreCase("4")) {
							rbOneChannel.setEnabled(true);
							rbFourChannel.setEnabled(true);
						} else {
							rbOneChannel.setEnabled(true);
							rbFourChannel.setEnabled(false);
						}
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the category name in the language stored in StorageClass ("it", "fr", "de", "es",
	 * "hr" or "nl", case-insensitive) and falls back to English for any other code.
	 */
	private String getDvrtype_name(DvrModels models) {
		return storageClass.getLanguage().equalsIgnoreCase("it") ? models.dvrtype_name_it : storageClass.getLanguage().equalsIgnoreCase("fr") ? models.dvrtype_name_fr : storageClass.getLanguage().equalsIgnoreCase("de") ? models.dvrtype_name_de : storageClass.getLanguage().equalsIgnoreCase("es") ? models.dvrtype_name_es : storageClass.getLanguage().equalsIgnoreCase("hr") ? models.dvrtype_name_hr : storageClass.getLanguage().equalsIgnoreCase("nl") ? models.dvrtype_name_nl : models.dvrtype_name_en;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GeneralUtils receives this activity as its current context each time the screen comes to
		// the front.
		GeneralUtils.setCurrentContext(this);
	}

	private void initComponent() {
		toolbar = findViewById(R.id.tool_bar);
		GeneralUtils.applySystemBarsInsets(toolbar, true, false, true, true, false);
		svAddDvr = findViewById(R.id.svAddDvr);
		GeneralUtils.applySystemBarsInsets(svAddDvr, false, true, true, true, true);
		txtTitle = findViewById(R.id.txtTitle);
		imgMenu = findViewById(R.id.imgMenu);
		imgMenu.setVisibility(View.GONE);
		imgLogo = findViewById(R.id.imgLogo);
		imgLogo.setVisibility(View.VISIBLE);
		edtName = findViewById(R.id.edtName);
		txtBtnSave = findViewById(R.id.txtBtnSave);
		edtIp = findViewById(R.id.edtIpAddress);
		edtPort = findViewById(R.id.edtPort);
		edtUserName = findViewById(R.id.edtUserName);
		edtDeviceSN = findViewById(R.id.edtDeviceSN);
		llDeviceSN = findViewById(R.id.llDeviceSN);
		imgQrScan = findViewById(R.id.imgQrScan);
		edtConnectionType = findViewById(R.id.edtConnectionType);
		edtConnectionType.setOnClickListener(this);
		edtConnectionType.setClickable(true);
		// The connection type field opens a dialog on tap instead of taking keyboard input.
		edtConnectionType.setFocusable(false);
		edtPassword = findViewById(R.id.edtPassword);
		tilPassword = findViewById(R.id.tilPassword);
		edtIp.setOnClickListener(this);
		edtIp.setClickable(true);
		// Panel IP is the default mode, so the IP field starts as a tap target for the user
		// picker. Static IP later makes it typeable.
		edtIp.setFocusable(false);
		edtChannel = findViewById(R.id.edtChannel);
		edtChannel.setFocusable(false);
		edtChannel.setClickable(true);
		edtDvrModels = findViewById(R.id.edtDvrModels);
		edtDvrModels.setFocusable(false);
		edtDvrModels.setClickable(true);
		edtDvrModels.setOnClickListener(this);
		radioMainChannel = findViewById(R.id.rd_Main);
		radioSubChannel = findViewById(R.id.rd_Sub);
		radioGroup = findViewById(R.id.radioGroup);
		rbOneChannel = findViewById(R.id.rb_OneChannel);
		rbFourChannel = findViewById(R.id.rb_FourChannel);
		rlAllChannels = findViewById(R.id.rlAllChannels);
		llWarning = findViewById(R.id.llWarning);
		// Keeps the base screen's lock overlay; onBackPressed checks whether it is visible.
		relativeLock = findViewById(R.id.relativLock);
		setLockScreenReference(this);
		qrScan = new IntentIntegrator(this);
		qrScan.setOrientationLocked(false);

		// Show QR scan button only if camera is available
		qrScan.setPrompt(getString(R.string.scan_a_qr_code));
		if (GeneralUtils.checkCameraHardware(this)) {
			imgQrScan.setVisibility(View.VISIBLE);
		} else {
			imgQrScan.setVisibility(View.GONE);
		}
		// Get DVR data if editing
		if (getIntent().getExtras() != null) {
			isAdd = false;
			// Only the id of the passed entry is used; the full entry is read again from the
			// database so the form shows the stored values.
			editDvrList = (DvrList) getIntent().getExtras().get("dvrData");
			editDvrList = databaseHelper.getAllDvr(editDvrList.getId());
			dvrModel = editDvrList.getDvrModel();
			edtName.setText(editDvrList.getName());
			uIP = editDvrList.getIp();
			uType = editDvrList.getUserType();
			uDomain = editDvrList.getDomain();
			uId = editDvrList.getUserID();
			edtIp.setText(editDvrList.getIp());
			edtPort.setText(editDvrList.getPort());
			edtDeviceSN.setText(editDvrList.getDeviceSN());
			edtUserName.setText(editDvrList.getDvrUserName());
			edtPassword.setText(editDvrList.getDvrPassword());
			edtChannel.setText(editDvrList.getChannelNO());
			isPanelIP = editDvrList.getIsPanelIP();
			dvrColor = editDvrList.getDvrColor();
			dvrType = editDvrList.getDvrType();
			// Save original values for change detection
			tempIP = editDvrList.getIp();
			tempPort = editDvrList.getPort();
			tempDeviceSN = editDvrList.getDeviceSN();
			tempUserName = editDvrList.getDvrUserName();
			tempPassword = editDvrList.getDvrPassword();
			tempNvrModelId = editDvrList.getDvrModel();
			// Maps the stored mode string back to the dialog index, the IP hint and which fields
			// show. Any value other than "Yes", "No" or "P2P" takes the last branch, index 3.
			if (isPanelIP.equalsIgnoreCase("Yes")) {
				connectionTypePosition = 0;
				edtConnectionType.setText(getString(R.string.panelip));
				edtIp.setOnClickListener(this);
				edtIp.setHint(getString(R.string.select_user));
				isPanelIP = "Yes";
				edtIp.setClickable(true);
				edtIp.setFocusable(false);
				edtIp.setVisibility(View.VISIBLE);
				edtPort.setVisibility(View.VISIBLE);
				llDeviceSN.setVisibility(View.GONE);
			} else if (isPanelIP.equalsIgnoreCase("No")) {
				connectionTypePosition = 1;
				edtConnectionType.setText(getString(R.string.static_ip));
				edtIp.setHint("IP");
				edtIp.setOnClickListener(null);
				isPanelIP = "No";
				edtIp.setClickable(false);
				edtIp.setFocusableInTouchMode(true);
				edtIp.setFocusable(true);
				edtIp.setVisibility(View.VISIBLE);
				edtPort.setVisibility(View.VISIBLE);
				llDeviceSN.setVisibility(View.GONE);
			} else if (isPanelIP.equalsIgnoreCase("P2P")) {
				connectionTypePosition = 2;
				if (isPanelIP.equalsIgnoreCase("P2P")) {
					edtConnectionType.setText(R.string.econnect_p2p);
				} else {
					edtConnectionType.setText(R.string.autonat_p2p);
				}
				edtIp.setHint("IP");
				edtIp.setOnClickListener(null);
				if (isPanelIP.equalsIgnoreCase("P2P")) {
					isPanelIP = "P2P";
				} else {
					isPanelIP = "P2P_auto";
				}
				edtIp.setClickable(false);
				edtIp.setFocusableInTouchMode(true);
				edtIp.setFocusable(true);
				edtIp.setVisibility(View.GONE);
				edtPort.setVisibility(View.GONE);
				llDeviceSN.setVisibility(View.VISIBLE);
				// For P2P entries the model is fixed, so the model picker loses its click
				// listener.
				dvr_type_pos = 3;
				edtDvrModels.setOnClickListener(null);
				edtDvrModels.setFocusable(false);
			} else {
				connectionTypePosition = 3;
				if (isPanelIP.equalsIgnoreCase("P2Pv2"))
					edtConnectionType.setText(R.string.econnect_p2pv2);
				edtIp.setHint("IP");
				edtIp.setOnClickListener(null);
				if (isPanelIP.equalsIgnoreCase("P2Pv2")) {
					isPanelIP = "P2Pv2";
				}
				edtIp.setClickable(false);
				edtIp.setFocusableInTouchMode(true);
				edtIp.setFocusable(true);
				edtIp.setVisibility(View.GONE);
				edtPort.setVisibility(View.GONE);
				llDeviceSN.setVisibility(View.VISIBLE);
				dvr_type_pos = 3;
				edtDvrModels.setOnClickListener(null);
				edtDvrModels.setFocusable(false);
			}

			// Main channel also shows the warning row. The radio group listener keeps this in sync
			// on later changes.
			if (editDvrList.getChannelType().equalsIgnoreCase("main")) {
				ChannelType = "main";
				radioMainChannel.setChecked(true);
				llWarning.setVisibility(View.VISIBLE);
				if (radioMainChannel.isChecked())
					domain = true;
			} else {
				ChannelType = "sub";
				radioSubChannel.setChecked(true);
				llWarning.setVisibility(View.INVISIBLE);
				if (radioSubChannel.isChecked())
					domain = false;
			}

			// A comma means four-channel mode: "01,02,03,04" checks the four-channel button and
			// becomes the list ["01","02","03","04"], and "05" gives one-channel mode with ["05"].
			if (editDvrList.getChannelNO().contains(",")) {
				channelCount = 4;
				rbFourChannel.setChecked(true);
			} else {
				channelCount = 1;
				rbOneChannel.setChecked(true);
			}
			selectedChannel = new ArrayList<>(Arrays.asList(editDvrList.getChannelNO().split(",")));
		}
		// The label order must match the indexes given to connectionTypePosition above and the
		// branch order in showConnectionTypeDialog.
		connectionType = new String[]{getString(R.string.panelip), getString(R.string.static_ip), getString(R.string.econnect_p2p), getString(R.string.econnect_p2pv2)};
		if (isAdd) {
			txtTitle.setText(getString(R.string.add_dvr));
		} else {
			txtTitle.setText(getString(R.string.edit_dvr));
		}
	}

	/**
	 * Runs after initComponent, so dvrType already holds the edited entry's type. In add mode it
	 * stays LOCAL and nothing is locked. Name, connection type, IP, port, model and both radio
	 * pairs are locked. Username, password, serial number and channel stay editable.
	 */
	private void disableFieldForCloudDevice() {
		// Disable fields if DVR type is CLOUD (cannot edit)
		if (!TextUtils.isEmpty(dvrType) && dvrType.equalsIgnoreCase(GeneralUtils.CLOUD)) {
			edtName.setFocusable(false);
			edtName.setEnabled(false);

			edtConnectionType.setFocusable(false);
			edtConnectionType.setOnClickListener(null);
			edtConnectionType.setEnabled(false);

			edtIp.setFocusable(false);
			edtIp.setOnClickListener(null);
			edtIp.setEnabled(false);

			edtPort.setFocusable(false);
			edtPort.setClickable(false);
			edtPort.setEnabled(false);

			edtDvrModels.setFocusable(false);
			edtDvrModels.setOnClickListener(null);
			edtDvrModels.setEnabled(false);

			radioMainChannel.setEnabled(false);
			radioSubChannel.setEnabled(false);

			rbOneChannel.setEnabled(false);
			rbFourChannel.setEnabled(false);
		}
	}

	/**
	 * Updates state for the channel type and channel count radio buttons. Changing the count
	 * resets the selection only when the mode actually changes, so tapping the four-channel button
	 * while already in four mode keeps the chosen channels.
	 */
	public void onRadioButtonClicked(View view) {
		boolean checked = ((RadioButton) view).isChecked();

		// Channel type radio buttons
		switch (view.getId()) {
			case R.id.rd_Main:
				ChannelType = "main";
				if (checked) {
					domain = true;
				}
				break;
			case R.id.rd_Sub:
				ChannelType = "sub";
				if (checked) {
					domain = false;
				}
				break;

			case R.id.rb_OneChannel:
				if (channelCount != 1) {
					channelCount = 1;
					resetChannelList();
				}
				break;
			case R.id.rb_FourChannel:
				// Handle four-channel selection and reset channel list if needed
				if (channelCount != 4) {
					channelCount = 4;
					resetChannelList();
				}
				break;
		}
	}

	/**
	 * The warning row follows the channel type group: visible for main, invisible (still taking
	 * space) for sub.
	 */
	private void setOnClickListener() {
		txtBtnSave.setOnClickListener(this);
		imgLogo.setOnClickListener(this);
		edtChannel.setOnClickListener(this);
		imgQrScan.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
			if (checkedId == R.id.rd_Main) {
				llWarning.setVisibility(View.VISIBLE);
			} else {
				llWarning.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Reports whether the connection data differs from the values loaded for editing and stops at
	 * the first difference. All comparisons ignore case. An empty original IP, port or model never
	 * counts as changed. An empty original serial, username or password counts as changed once the
	 * new value is non-empty. Example: original port "" and new port "8000" gives false for the
	 * port check.
	 */
	private boolean checkIsChangeNvrData(DvrList dvrList) {
		if (!TextUtils.isEmpty(tempIP) && !tempIP.equalsIgnoreCase(dvrList.getIp())) {
			return true;
		} else if (!TextUtils.isEmpty(tempPort) && !tempPort.equalsIgnoreCase(dvrList.getPort())) {
			return true;
		} else if (TextUtils.isEmpty(tempDeviceSN) && !TextUtils.isEmpty(dvrList.getDeviceSN())) {
			return true;
		} else if (TextUtils.isEmpty(tempUserName) && !TextUtils.isEmpty(dvrList.getDvrUserName())) {
			return true;
		} else if (TextUtils.isEmpty(tempPassword) && !TextUtils.isEmpty(dvrList.getDvrPassword())) {
			return true;
		} else if (!TextUtils.isEmpty(tempDeviceSN) && !tempDeviceSN.equalsIgnoreCase(dvrList.getDeviceSN())) {
			return true;
		} else if (!TextUtils.isEmpty(tempUserName) && !tempUserName.equalsIgnoreCase(dvrList.getDvrUserName())) {
			return true;
		} else if (!TextUtils.isEmpty(tempPassword) && !tempPassword.equalsIgnoreCase(dvrList.getDvrPassword())) {
			return true;
		} else return !TextUtils.isEmpty(tempNvrModelId) && !tempNvrModelId.equalsIgnoreCase(dvrList.getDvrModel());
	}

	/**
	 * Returns true when the list already holds a matching entry; cloud entries are never treated
	 * as duplicates. With the serial field showing (P2P modes) only the serial number is compared.
	 * Otherwise a match on name, or on IP and port together, counts. All comparisons trim the form
	 * text and ignore case.
	 */
	private boolean checkDuplicateDVR(List<DvrList> dvrList) {
		if (!dvrType.equalsIgnoreCase(GeneralUtils.CLOUD)) {
			for (int i = 0; i < dvrList.size(); i++) {
				if (llDeviceSN.getVisibility() == View.VISIBLE) {
					if (dvrList.get(i).getDeviceSN() != null) {
						if (dvrList.get(i).getDeviceSN().equalsIgnoreCase(edtDeviceSN.getText().toString().trim())) {
							return true;
						}
					}
				} else {
					if (dvrList.get(i).getName().equalsIgnoreCase(edtName.getText().toString().trim())) {
						return true;
					} else if (dvrList.get(i).getIp().equalsIgnoreCase(edtIp.getText().toString().trim()) && dvrList.get(i).getPort().equalsIgnoreCase(edtPort.getText().toString().trim())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Checks the fields in order and shows one dialog for the first that is empty, then returns
	 * false. It returns true only when all pass. Username and password are required only while
	 * they are visible, and the serial number only in P2P modes.
	 */
	private boolean checkValidation() {
		if (edtName.getText().toString().trim().isEmpty()) {
			GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.please_enter_name), true, getString(R.string.app_name));
		} else if (edtConnectionType.getText().toString().trim().isEmpty()) {
			GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.please_select_connection_type), true, getString(R.string.app_name));
		} else if (edtIp.getText().toString().trim().isEmpty()) {
			if (isPanelIP.equalsIgnoreCase("Yes")) {
				GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.please_select_user), true, getString(R.string.app_name));
			} else {
				GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.enter_ip_address), true, getString(R.string.app_name));
			}
		} else if (edtPort.getText().toString().trim().isEmpty()) {
			GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.enter_port_numver), true, getString(R.string.app_name));
		} else if (edtDeviceSN.getText().toString().trim().isEmpty() && llDeviceSN.getVisibility() == View.VISIBLE) {
			GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.please_enter_device_serial_number), true, getString(R.string.app_name));
			edtDeviceSN.requestFocus();
		} else if (edtChannel.getText().toString().trim().isEmpty()) {
			GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.please_select_channel_number), true, getString(R.string.app_name));
		} else if (edtDvrModels.getText().toString().trim().isEmpty()) {
			GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.please_select_dvr_model), true, getString(R.string.app_name));
		} else if (edtUserName.getVisibility() == View.VISIBLE && edtUserName.getText().toString().trim().isEmpty()) {
			GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.userName_cannot_blank), true, getString(R.string.app_name));
			edtUserName.requestFocus();
		} else if (tilPassword.getVisibility() == View.VISIBLE && edtPassword.getText().toString().trim().isEmpty()) {
			GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.password_cannot_blank), true, getString(R.string.app_name));
			edtPassword.requestFocus();
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.edtChannel:
				GeneralUtils.hideKeyboard(AddDvrInfoActivity.this);
				// Gives the adapter the committed selection before showing the panel, so choices
				// left over from a cancelled panel are replaced.
				channelViewAdapter.setCurrentChannelSelection(selectedChannel);
				if (rlAllChannels.getVisibility() != View.VISIBLE) {
					rlAllChannels.setVisibility(View.VISIBLE);
				}
				break;

			case R.id.edtConnectionType:
				showConnectionTypeDialog();
				break;

			case R.id.edtDvrModels:
				// Names come in the current language, and their indexes line up with dvrtype_id,
				// dvrtype_default_color and dvrtype_show_account_fields.
				final String[] temp = getDvrtype_name();
				if (temp != null && temp.length > 0) {
					GeneralUtils.showSelectDialog(AddDvrInfoActivity.this, getString(R.string.dvr_model), temp, (dialog, position) -> {
						dvr_type_pos = position;
						edtDvrModels.setText(temp[position]);
						dvrModel = dvrtype_id[position];
						dvrColor = dvrtype_default_color[position];
						dvrShowAccountFields = dvrtype_show_account_fields[position];
						// Picking a model always clears the username and password, even when the
						// account fields stay visible.
						if (dvrShowAccountFields.equalsIgnoreCase("true")) {
							edtUserName.setText("");
							edtPassword.setText("");
							edtUserName.setVisibility(View.VISIBLE);
							tilPassword.setVisibility(View.VISIBLE);
						} else {
							edtUserName.setText("");
							edtPassword.setText("");
							edtUserName.setVisibility(View.GONE);
							tilPassword.setVisibility(View.GONE);
						}
						if (dvrModel.equalsIgnoreCase("4")) {
							rbOneChannel.setEnabled(true);
							rbFourChannel.setEnabled(true);
						} else {
							rbOneChannel.setEnabled(true);
							// Models other than "4" allow only one channel.
							rbFourChannel.setEnabled(false);
							// Auto-select one-channel if available
							if (!rbOneChannel.isChecked()) {
								// performClick checks the one-channel button and runs its click
								// handling, so the entry drops back to one-channel mode.
								rbOneChannel.performClick();
							}
						}

					}, dvr_type_pos);
				} else {
					Toast.makeText(this, getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
				}

				break;

			case R.id.edtIpAddress:
				// Handle user selection for IP address
				if (user != null && user.length > 0) {
					// The user dialog puts the account username into the IP field and keeps that
					// account's type, domain and id for the save.
					GeneralUtils.showSelectDialog(AddDvrInfoActivity.this, getString(R.string.select_user), userCombo, (dialog, position) -> {
						userPosition = position;
						edtIp.setText(userCombo[position]);
						uIP = user[position];
						uType = userType[position];
						uDomain = userDomain[position];
						uId = userId[position];
					}, userPosition);
				} else {
					Toast.makeText(this, getString(R.string.no_user_found), Toast.LENGTH_SHORT).show();
				}
				break;

			case R.id.imgLogo:
				finish();
				break;

			case R.id.imgQrScan:
				// Asks for the camera permission when needed. If the system blocks the request,
				// the app's settings screen is opened.
				if (permissionHelper.checkSelfPermission(new String[]{"android.permission.CAMERA"})) {
					qrScan.initiateScan();
				} else {
					permissionHelper.request(new PermissionHelper.PermissionCallback() {
						@Override
						public void onPermissionGranted() {
							Log.d(TAG, "onPermissionGranted() called");
							qrScan.initiateScan();
						}

						@Override
						public void onIndividualPermissionGranted(String[] grantedPermission) {
							Log.d(TAG, "onIndividualPermissionGranted() called with: grantedPermission = [" + TextUtils.join(",", grantedPermission) + "]");
						}

						@Override
						public void onPermissionDenied() {
							Log.d(TAG, "onPermissionDenied() called");
						}

						@Override
						public void onPermissionDeniedBySystem() {
							Log.d(TAG, "onPermissionDeniedBySystem() called");
							permissionHelper.openAppDetailsActivity();
						}
					});
				}
				break;

			case R.id.txtBtnSave:
				// Reloads the value from the field, because static IP text is typed and never
				// passes through the user dialog.
				uIP = edtIp.getText().toString().trim();
				if (isAdd) {
					if (checkValidation()) {
						addDvrInfo();
					}
				} else {
					if (checkValidation()) {
						// For an edit, the duplicate check runs against the list the database
						// returns for this entry's id.
						List<DvrList> dvrList = databaseHelper.getAllLocalDvr(editDvrList.getId());
						if (!checkDuplicateDVR(dvrList)) {
							editDvrList.setName(edtName.getText().toString().trim());
							editDvrList.setIp(uIP);
							editDvrList.setPort(edtPort.getText().toString().trim());
							editDvrList.setDeviceSN(edtDeviceSN.getText().toString().trim());
							if (edtUserName.getVisibility() == View.VISIBLE && tilPassword.getVisibility() == View.VISIBLE) {
								editDvrList.setDvrUserName(edtUserName.getText().toString().trim());
								editDvrList.setDvrPassword(edtPassword.getText().toString().trim());
							} else {
								editDvrList.setDvrUserName("");
								editDvrList.setDvrPassword("");
							}
							editDvrList.setChannelNO(edtChannel.getText().toString().trim());
							editDvrList.setIsPanelIP(isPanelIP);

							if (isPanelIP.equalsIgnoreCase("Yes")) {
								editDvrList.setUserID(uId);
							} else {
								editDvrList.setUserID("");
							}

							editDvrList.setChannelType(ChannelType);
							editDvrList.setUserType(uType);
							editDvrList.setDomain(uDomain);
							editDvrList.setDvrModel(dvrModel);
							// The chosen model's default color is stored only when the entry has
							// no image; otherwise the stored color stays as it is.
							if (TextUtils.isEmpty(editDvrList.getDvrImage())) {
								editDvrList.setDvrColor(dvrColor);
							} else {
								editDvrList.setDvrColor(editDvrList.getDvrColor());
							}
							// For model "4" on panel IP, checkUserAuth only starts the login.
							// Updating the entry and showing the result happen in SuccessResponse.
							if (editDvrList.getDvrModel().equalsIgnoreCase("4")) {
								if (editDvrList.getIsPanelIP().equalsIgnoreCase("Yes")) {
									checkUserAuth();
								} else {
									// When the connection data changed, any open session ("-1"
									// means none) is logged out, and the session id, channel
									// count, firmware and allowed channels are reset. The entry is
									// then registered again before it is stored.
									if (checkIsChangeNvrData(editDvrList)) {
										if (!TextUtils.isEmpty(editDvrList.getNvrUserId()) && !editDvrList.getNvrUserId().equalsIgnoreCase("-1")) {
											logoutFromNVR(Integer.parseInt(editDvrList.getNvrUserId()));
										}
										editDvrList.setNvrUserId("-1");
										editDvrList.setNvrAvailableChannels("0");
										editDvrList.setNvrFirmwareVersion("");
										editDvrList.setAllowChannels("");
										BaseApp.addNvrInHashMap(this, editDvrList, true);
										checkNvrSdkPort(editDvrList, 13);
									}
									// Only cloud entries on a P2P mode send anything; for other
									// entries this call does nothing.
									requestForSaveDevice(editDvrList);
									if (databaseHelper.updateDvr(editDvrList) > 0) {
										GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.dvr_has_been_updated_successfully), true, getString(R.string.app_name), v1 -> {
											finish();
										});
									} else {
										GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.unable_to_edit_dvr), true, getString(R.string.app_name));
									}
								}
							} else {
								if (databaseHelper.updateDvr(editDvrList) > 0) {
									GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.dvr_has_been_updated_successfully), true, getString(R.string.app_name), v1 -> {
										finish();
									});
								} else {
									GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.unable_to_edit_dvr), true, getString(R.string.app_name));
								}
							}
						} else {
							GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.already_dvr_has_been_added), true, getString(R.string.app_name));
						}
					}
				}
				break;
		}
	}

	private String[] getDvrtype_name() {
		return storageClass.getLanguage().equalsIgnoreCase("it") ? dvrtype_name_it : storageClass.getLanguage().equalsIgnoreCase("fr") ? dvrtype_name_fr : storageClass.getLanguage().equalsIgnoreCase("de") ? dvrtype_name_de : storageClass.getLanguage().equalsIgnoreCase("es") ? dvrtype_name_es : storageClass.getLanguage().equalsIgnoreCase("hr") ? dvrtype_name_hr : storageClass.getLanguage().equalsIgnoreCase("nl") ? dvrtype_name_nl : dvrtype_name_en;
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Clears the base screen's background flag and releases its notification binding before
		// the result is handled.
		isAppWentToBg = false;
		unBindNotificationService();
		IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
		// parseActivityResult returns null for results that are not from the scanner, and those go
		// to the superclass. A cancelled scan returns null contents and changes nothing.
		if (result != null) {
			if (result.getContents() != null) {
				try {
					parseXml(result.getContents());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Reads a QR payload as XML. The text of any <sn> tag goes to the serial field and the text of
	 * any <user> tag to the username field; tag names ignore case and other tags are skipped.
	 * Example: "<d><sn>AB12</sn><user>admin</user></d>" fills "AB12" and "admin". If the payload
	 * is not XML, the error is printed and fields set before the failure stay set.
	 */
	public void parseXml(String data) {
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(new StringReader(data));
			int eventType = xpp.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				if (eventType == XmlPullParser.START_TAG) {
					if (xpp.getName().equalsIgnoreCase("sn")) {
						// nextText leaves the parser on the closing tag, so the next() call at the
						// end of the loop moves past it.
						edtDeviceSN.setText(xpp.nextText());
					}

					if (xpp.getName().equalsIgnoreCase("user")) {
						edtUserName.setText(xpp.nextText());
					}
				}
				eventType = xpp.next();
			}
			Log.d(TAG, "End document");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showConnectionTypeDialog() {
		GeneralUtils.hideKeyboard(AddDvrInfoActivity.this);
		GeneralUtils.showSelectDialog(AddDvrInfoActivity.this, getString(R.string.connection_type), connectionType, (dialog, position) -> {
			// Choosing the current mode again keeps the typed values; any other choice clears the
			// IP, port and serial fields.
			if (connectionTypePosition != position) {
				connectionTypePosition = position;
				edtConnectionType.setText(connectionType[position]);
				// Branches compare the label text rather than the index, and anything not matched
				// falls to the P2Pv2 branch.
				if (Objects.equals(connectionType[position], getString(R.string.panelip))) {
					edtIp.setOnClickListener(this);
					edtIp.setHint(getString(R.string.select_user));
					isPanelIP = "Yes";
					edtPort.setText("");
					edtIp.setText("");
					edtIp.setClickable(true);
					edtIp.setFocusable(false);
					llDeviceSN.setVisibility(View.GONE);
					edtDeviceSN.setText("");
					edtIp.setVisibility(View.VISIBLE);
					edtPort.setVisibility(View.VISIBLE);
				} else if (Objects.equals(connectionType[position], getString(R.string.static_ip))) {
					userPosition = -1;
					edtIp.setOnClickListener(null);
					edtIp.setHint("IP");
					isPanelIP = "No";
					edtIp.setText("");
					edtPort.setText("");
					edtIp.setClickable(false);
					edtIp.setFocusableInTouchMode(true);
					edtIp.setFocusable(true);
					edtDeviceSN.setText("");
					llDeviceSN.setVisibility(View.GONE);
					edtIp.setVisibility(View.VISIBLE);
					edtPort.setVisibility(View.VISIBLE);
				} else if (Objects.equals(connectionType[position], getString(R.string.econnect_p2p))) {
					userPosition = -1;
					// P2P modes hide the IP and port fields but fill them from the stored P2P
					// server, so the empty IP and port checks in checkValidation pass.
					edtIp.setText(storageClass.getEconnectP2Paddress());
					edtPort.setText(storageClass.getEconnectP2Pport());
					edtIp.setHint(R.string.connection_type);
					edtDeviceSN.setText("");
					edtIp.setOnClickListener(null);
					isPanelIP = "P2P";
					edtIp.setClickable(false);
					edtIp.setFocusableInTouchMode(true);
					edtIp.setFocusable(true);
					llDeviceSN.setVisibility(View.VISIBLE);
					edtIp.setVisibility(View.GONE);
					edtPort.setVisibility(View.GONE);
				} else {
					userPosition = -1;
					edtIp.setText(storageClass.getEconnectP2Pv2address());
					edtPort.setText(storageClass.getEconnectP2Pv2port());
					edtIp.setHint(R.string.connection_type);
					edtDeviceSN.setText("");
					edtIp.setOnClickListener(null);
					isPanelIP = "P2Pv2";
					edtIp.setClickable(false);
					edtIp.setFocusableInTouchMode(true);
					edtIp.setFocusable(true);
					llDeviceSN.setVisibility(View.VISIBLE);
					edtIp.setVisibility(View.GONE);
					edtPort.setVisibility(View.GONE);
				}
				// The P2P types fix the model to the SDK recorder and lock the picker; the others
				// keep it.
				setDvrModel(isPanelIP);
			}
		}, connectionTypePosition);
	}

	/**
	 * Non-P2P modes only re-enable the model picker and keep the current model. P2P modes look up
	 * the catalog index whose id is "4". Example: ids ["1","2","4"] give index 2, which sets the
	 * name, color and account flag and locks the picker. If no id matches, or the catalog failed
	 * to load, a "no data found" toast is shown and the model stays as it was.
	 */
	private void setDvrModel(String type) {
		// Panel and static IP keep the model picker; the P2P types take the SDK recorder ("4").
		if (!type.contains("P2P")) {
			edtDvrModels.setOnClickListener(this);
			return;
		}
		final String[] temp = getDvrtype_name();
		int pos = temp == null ? -1 : Arrays.asList(dvrtype_id).indexOf("4");
		if (pos >= 0) {
			dvr_type_pos = pos;
			edtDvrModels.setText(temp[pos]);
			dvrModel = dvrtype_id[pos];
			dvrColor = dvrtype_default_color[pos];
			dvrShowAccountFields = dvrtype_show_account_fields[pos];
			if (dvrShowAccountFields.equalsIgnoreCase("true")) {
				// The admin username from resources is filled in only for new entries, so an
				// edited entry keeps its stored username.
				if (isAdd) {
					edtUserName.setText(getResources().getString(R.string.admin));
				}
				edtPassword.setText("");
				edtUserName.setVisibility(View.VISIBLE);
				tilPassword.setVisibility(View.VISIBLE);
			} else {
				edtUserName.setText("");
				edtPassword.setText("");
				edtUserName.setVisibility(View.GONE);
				tilPassword.setVisibility(View.GONE);
			}
			edtDvrModels.setOnClickListener(null);
			edtDvrModels.setFocusable(false);
			edtIp.setClickable(false);
		} else {
			Toast.makeText(this, getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Builds the new entry from the form, rejects it if it matches any stored entry, and then
	 * saves it. Model "4" on panel IP defers the insert to the login reply. Model "4" on other
	 * modes inserts it, stores the new id and registers it with BaseApp and checkNvrSdkPort. Other
	 * models are only inserted. Username and password are saved only while both fields are
	 * visible.
	 */
	private void addDvrInfo() {
		dvrList = new DvrList();
		dvrList.setName(edtName.getText().toString().trim());
		dvrList.setIp(uIP);
		dvrList.setPort(edtPort.getText().toString().trim());
		dvrList.setDeviceSN(edtDeviceSN.getText().toString().trim());
		if (edtUserName.getVisibility() == View.VISIBLE && tilPassword.getVisibility() == View.VISIBLE) {
			dvrList.setDvrUserName(edtUserName.getText().toString().trim());
			dvrList.setDvrPassword(edtPassword.getText().toString().trim());
		} else {
			dvrList.setDvrUserName("");
			dvrList.setDvrPassword("");
		}
		dvrList.setChannelType(ChannelType);
		dvrList.setChannelNO(edtChannel.getText().toString().trim());
		dvrList.setIsPanelIP(isPanelIP);
		dvrList.setUserType(uType);
		dvrList.setDomain(uDomain);
		dvrList.setDvrType(dvrType);
		// If panel IP, associate with user ID
		if (isPanelIP.equalsIgnoreCase("Yes")) {
			dvrList.setUserID(uId);
		} else {
			dvrList.setUserID("");
		}
		dvrList.setDvrModel(dvrModel);
		dvrList.setDvrColor(dvrColor);
		if (!checkDuplicateDVR(databaseHelper.getAllDvr())) {
			if (dvrList.getDvrModel().equalsIgnoreCase("4")) {
				if (isPanelIP.equalsIgnoreCase("Yes")) {
					checkUserAuth();
				} else {
					long id = databaseHelper.addDVR(dvrList);

					if (id > 0) {
						// The database id is needed on the in-memory entry before registration; it
						// is cast from long to int.
						dvrList.setId((int) id);
						BaseApp.addNvrInHashMap(this, dvrList, true);
						checkNvrSdkPort(dvrList, 13);
						GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.dvr_has_been_added_successfully), true, getString(R.string.app_name), v -> {
							finish();
						});
					} else {
						GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.adding_dvr_failed), true, getString(R.string.app_name));
					}
				}
			} else {
				if (databaseHelper.addDVR(dvrList) > 0) {
					GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.dvr_has_been_added_successfully), true, getString(R.string.app_name), v -> {
						finish();
					});
				} else {
					GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.adding_dvr_failed), true, getString(R.string.app_name));
				}
			}
		} else {
			GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.already_dvr_has_been_added), true, getString(R.string.app_name));
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// When the lock overlay is visible, finishAffinity closes every activity in the task, not
		// just this one.
		if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
			ActivityCompat.finishAffinity(this);
		}
	}


	/**
	 * Reads the whole dvr.json asset into a byte array sized by available() and decodes it as
	 * UTF-8. It returns null if the asset cannot be opened or read.
	 */
	public String loadJSONFromAsset() {
		String json;
		try {
			InputStream is = getAssets().open("dvr.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return json;
	}


	private void checkUserAuth() {
		// The account is looked up by the username held in the IP field and the chosen domain, and
		// the first match's password is used.
		List<UserList> accounts = databaseHelper.getUserPassword(edtIp.getText().toString().trim(), uDomain);
		// The recorder's account may have been deleted since: another has to be chosen.
		if (accounts.isEmpty()) {
			GeneralUtils.showDialog(this, getString(R.string.ok), getString(R.string.please_select_user), true, getString(R.string.app_name));
			return;
		}
		passwordForNVRPanelIP = accounts.get(0).getPassword();
		Bundle bundle;
		bundle = new Bundle();
		bundle.putString("domain", uDomain);
		bundle.putString("username", edtIp.getText().toString().trim());
		bundle.putString("password", passwordForNVRPanelIP.trim());
		// Sends the login with request code 1, which routes the reply to SuccessResponse. The
		// bundle is turned into the query string by Webservice.encodeUrl.
		new WebCallWithHeaderManualProgressBar(this, 1, AddDvrInfoActivity.this, true, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Webservice.encodeUrl(storageClass.getDefaultServer() + "api/login?", bundle));
	}

	@Override
	public void ErrorResponse(String strErrorMsg, int requestCode) {
		// Any failed request hides the progress bar and shows the message as a long toast.
		GeneralUtils.hideProgressBar();
		Toast.makeText(this, strErrorMsg, Toast.LENGTH_LONG).show();
	}

	@Override
	public void SuccessResponse(String strSuccessMsg, int requestCode) {
		// Handles only the login reply. A reply with Panel.SourceIP completes the deferred add or
		// edit. "Redirect" equal to "true" with a non-empty "RedirectTo" repeats the login against
		// that host under the same code, so a chain of redirects is followed. Any other reply ends
		// with "no IP found" and closes the screen.
		if (requestCode == 1) {
			try {
				JSONObject jsonObject = new JSONObject(strSuccessMsg);
				JSONObject panelObject = new JSONObject();
				if (jsonObject.has("Panel")) {
					panelObject = jsonObject.getJSONObject("Panel");
				}
				if (panelObject.has("SourceIP")) {
					GeneralUtils.hideProgressBar();
					sourceIP = panelObject.getString("SourceIP");
					if (isAdd) {
						// Add new DVR entry
						long id = databaseHelper.addDVR(dvrList);
						if (id > 0) {
							dvrList.setId((int) id);
							// The panel's source address is put on the in-memory entry handed to
							// BaseApp, after the insert has already run.
							dvrList.nvrPanelIp = sourceIP;
							BaseApp.addNvrInHashMap(AddDvrInfoActivity.this, dvrList, true);
							checkNvrSdkPort(dvrList, 13);
							GeneralUtils.showDialog(AddDvrInfoActivity.this, getString(R.string.ok), getString(R.string.dvr_has_been_added_successfully), true, getString(R.string.app_name), v -> {
								finish();
							});
						} else if (!isFinishing()) {
							GeneralUtils.showDialog(AddDvrInfoActivity.this, getString(R.string.ok), getString(R.string.adding_dvr_failed), true, getString(R.string.app_name));
						}
					} else {
						// Same session reset as the non-panel edit path, except that the panel's
						// source address is also set before the entry is registered again.
						if (checkIsChangeNvrData(editDvrList)) {
							if (!TextUtils.isEmpty(editDvrList.getNvrUserId()) && !editDvrList.getNvrUserId().equalsIgnoreCase("-1")) {
								logoutFromNVR(Integer.parseInt(editDvrList.getNvrUserId()));
							}
							editDvrList.setNvrUserId("-1");
							editDvrList.setNvrAvailableChannels("0");
							editDvrList.setNvrFirmwareVersion("");
							editDvrList.setAllowChannels("");
							editDvrList.nvrPanelIp = sourceIP;
							BaseApp.addNvrInHashMap(this, editDvrList, true);
							checkNvrSdkPort(editDvrList, 13);
						}
						requestForSaveDevice(editDvrList);
						if (databaseHelper.updateDvr(editDvrList) > 0) {
							if (!isFinishing()) {
								GeneralUtils.showDialog(AddDvrInfoActivity.this, getString(R.string.ok), getString(R.string.dvr_has_been_updated_successfully), true, getString(R.string.app_name), v -> {
									finish();
								});
							}
						} else {
							if (!isFinishing()) {
								GeneralUtils.showDialog(AddDvrInfoActivity.this, getString(R.string.ok), getString(R.string.unable_to_edit_dvr), true, getString(R.string.app_name));
							}

						}
					}
				} else if (jsonObject.getString("Redirect").equalsIgnoreCase("true")) {
					// If redirect is true, perform a new API call to the redirected server
					if (!TextUtils.isEmpty(jsonObject.getString("RedirectTo"))) {
						Bundle bundle = new Bundle();
						bundle.putString("domain", uDomain);
						bundle.putString("username", edtIp.getText().toString().trim());
						bundle.putString("password", passwordForNVRPanelIP.trim());
						new WebCallWithHeaderManualProgressBar(this, 1, AddDvrInfoActivity.this, false, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Webservice.encodeUrl(jsonObject.getString("RedirectTo") + "/api/login?", bundle));
					} else {
						GeneralUtils.hideProgressBar();
						GeneralUtils.showDialog(AddDvrInfoActivity.this, getString(R.string.ok), getString(R.string.no_ip_found_for_user), true, getString(R.string.app_name), v -> {
							finish();
						});
					}
				} else {
					GeneralUtils.hideProgressBar();
					GeneralUtils.showDialog(AddDvrInfoActivity.this, getString(R.string.ok), getString(R.string.no_ip_found_for_user), true, getString(R.string.app_name), v -> {
						finish();
					});
				}
			} catch (JSONException e) {
				GeneralUtils.hideProgressBar();
				// A reply that is not JSON, or that lacks "Redirect", is shown as text with its
				// first and last characters removed. Example: "\"Wrong password\"" is shown as
				// Wrong password.
				GeneralUtils.showDialog(AddDvrInfoActivity.this, getString(R.string.ok), strSuccessMsg.length() >= 2 ? strSuccessMsg.substring(1, strSuccessMsg.length() - 1) : strSuccessMsg, true, getString(R.string.app_name), v -> {
					finish();
				});
				e.printStackTrace();
			}
		}
	}

	@Override
	public void NoNetwork(String strMsg, int requestCode) {
		// The offline message is shown in a dialog, and the screen stays open.
		GeneralUtils.showDialog(AddDvrInfoActivity.this, getString(R.string.ok), strMsg, true, getString(R.string.app_name));
	}

	@Override
	public void SuccessResponse(String strSuccessMsg, int requestCode, int statusCode) {
		// Response of the save-device request (only sent for cloud-type DVRs)
		if ((requestCode == 12) && (statusCode == 200)) {
			// The reply is only logged, and replies with status codes other than 200 are ignored.
			Log.e("SAVE_DEVICE", strSuccessMsg);
		}
	}

	private void requestForSaveDevice(DvrList dvr) {
		// Request to save device for cloud-type DVRs using P2P connection
		if (dvr.getDvrType().equalsIgnoreCase(GeneralUtils.CLOUD)) {
			if (dvr.getIsPanelIP().contains("P2P")) {
				// The request is sent only while the cloud account stored on the entry still
				// exists locally; the reply arrives in the three-argument SuccessResponse under
				// code 12.
				if (databaseHelper.checkValidUser(dvr.getDvrAccountUsername(), dvr.getDvrAccountDomain()) > 0) {
					Bundle bundle1 = new Bundle();
					bundle1.putString("domain", dvr.getDvrAccountDomain());
					bundle1.putString("username", dvr.getDvrAccountUsername());
					bundle1.putString("password", dvr.getDvrAccountPassword());
					bundle1.putString("deviceid", dvr.getDvrDeviceId());
					bundle1.putString("deviceserial", dvr.getDeviceSN());
					new WebCallWithHeader((IParseListenerV2) AddDvrInfoActivity.this, 12, (Context) AddDvrInfoActivity.this, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, Webservice.encodeUrl(storageClass.getDefaultServer() + "api/saveDevice?", bundle1));
				}
			}
		}
	}


	/**
	 * Creates count channels numbered from 1, all available, shown five per row. For example, 8
	 * channels give rows of 5 and 3. OK commits the adapter's selection only when it is non-empty,
	 * and Cancel hides the panel without touching the committed list.
	 */
	private void setChannelData(int count) {
		channelModels = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			ChannelModel model = new ChannelModel();
			model.channel = i + 1;
			model.isAvailable = true;
			channelModels.add(model);
		}
		RecyclerView recyclerView = findViewById(R.id.recyclerView);
		int noOfColumns = 5;
		GridLayoutManager layoutManager = new GridLayoutManager(this, noOfColumns);
		recyclerView.setLayoutManager(layoutManager);
		channelViewAdapter = new ChannelViewAdapter(this, channelModels, this);
		channelViewAdapter.setClickListener(this);
		recyclerView.setAdapter(channelViewAdapter);

		txtOk = findViewById(R.id.txtOk);
		txtOk.setOnClickListener(view -> {
			if (!channelViewAdapter.getSelectedChannels().isEmpty()) {
				rlAllChannels.setVisibility(View.GONE);
				onOkClick();
			} else {
				Toast.makeText(this, R.string.no_channel_selected, Toast.LENGTH_SHORT).show();
			}
		});
		txtCancel = findViewById(R.id.txtCancel);
		txtCancel.setOnClickListener(view -> {
			rlAllChannels.setVisibility(View.GONE);
		});


	}

	/**
	 * Takes the adapter's selection, pads each number to two digits and writes them comma-joined
	 * into the field. Example: ["1","12"] becomes "01,12". The old list is cleared before it is
	 * replaced.
	 */
	private void onOkClick() {
		if (selectedChannel != null) {
			selectedChannel.clear();
			this.selectedChannel = channelViewAdapter.getSelectedChannels();
			selectedChannel.replaceAll(channel -> String.format("%02d", Integer.valueOf(channel)));
			edtChannel.setText(TextUtils.join(",", selectedChannel));
		}
	}

	private void resetChannelList() {
		// Clear selected channel list and field
		selectedChannel.clear();
		// Presets channel 1, or channels 1 to 4, and commits them at once, so the field reads "01"
		// or "01,02,03,04" without opening the panel.
		edtChannel.setText("");
		if (channelCount == 1) {
			List<String> temp = new ArrayList<>();
			temp.add("1");
			channelViewAdapter.setCurrentChannelSelection(temp);
			onOkClick();
		} else if (channelCount == 4) {
			List<String> temp = new ArrayList<>();
			temp.add("1");
			temp.add("2");
			temp.add("3");
			temp.add("4");
			channelViewAdapter.setCurrentChannelSelection(temp);
			onOkClick();
		}
	}

	@Override
	public void onItemClick(View view, int position) {
		// The selection state lives in the adapter; each tap is passed on together with the
		// current channel mode, 1 or 4.
		channelViewAdapter.setItemSelected(view, position, channelCount);
	}
}
