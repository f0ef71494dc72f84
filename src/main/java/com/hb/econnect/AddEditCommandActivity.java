/*
 * Lets the user create a new voice command, or edit one passed in the launching intent, and saves
 * it through DataBaseHelper. onCreate reads the optional Command, wires the views and loads all
 * user accounts. setData then prefills the fields and finds which index in the item, user and
 * command lists matches the loaded record. Account, command and item are picked from list dialogs
 * that record the chosen index, and the voice phrase comes only from the speech recognizer via
 * onActivityResult. On save, checkValidation must pass before the form and the chosen account's
 * credentials are copied into commandDb, which is then added or updated.
 */
package com.hb.econnect;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.Utils.StorageClass;
import com.hb.econnect.database.Command;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.UserList;
import com.hb.econnect.databinding.ActivityAddCommandBinding;
import com.master.permissionhelper.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class AddEditCommandActivity extends BaseActivity implements View.OnClickListener {
    private ActivityAddCommandBinding binding;
    private Command command;
    private TextView txtTitle;
    private ImageView imgMenu, imgLogo;
    private DataBaseHelper databaseHelper;
    private List<UserList> userList;
    /**
     * userNameList holds the account dialog's display names, index-aligned with userList; item
     * holds the zero-padded item numbers built in setData.
     */
    private String[] userNameList, item;
    /**
     * Fixed command labels shown in the command dialog; a loaded command's label is matched
     * against these case-insensitively.
     */
    private String[] commandString = {"Enable Output", "Disable Output", "Lights On", "Lights Off", "Camera On", "Camera Off"};
    /**
     * Number of item choices; setData turns it into the labels "01" through "30".
     */
    private int ITEM_COUNT = 30;
    /**
     * Each position is the index last chosen or matched for its list, or -1 when there is none;
     * the dialogs receive it as their preselected entry.
     */
    private int itemSelectedPosition = -1, userSelectedPosition = -1, commandSelectedPosition = -1;
    /**
     * Request code for the speech recognizer; onActivityResult reads results only when they carry
     * this code.
     */
    private static final int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * One record, filled on each save attempt and handed to the database; a retry after a failed
     * save reuses the same object.
     */
    Command commandDb = new Command();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_command);
        // The command must be read before initComponents, because setReferences picks the edit or
        // add title from whether it is null.
        if (getIntent() != null && getIntent().getSerializableExtra("command") != null) {
            command = (Command) getIntent().getSerializableExtra("command");
        }
        initComponents();
        databaseHelper = new DataBaseHelper(this);
        userList = databaseHelper.getAllUserAccounts();
        // Sized here and filled in setData, so the accounts have to be loaded before setData runs.
        userNameList = new String[userList.size()];
        setData();
    }

    private void setReferences() {
        txtTitle = findViewById(R.id.txtTitle);
        imgMenu = findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.GONE);
        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);
        if (command != null) {
            txtTitle.setText(R.string.edit_command);
        } else {
            txtTitle.setText(getString(R.string.add_command));
        }
    }


    private void setData() {
        // In edit mode the text fields show the stored values even when they match no list entry;
        // only the selected positions below depend on a match.
        if (command != null) {
            binding.edtActionName.setText(command.getActionName());
            binding.edtVoiceCommand.setText(command.getVoiceCommand());
            binding.edtCommand.setText(command.getCommand());
            binding.edtItem.setText(command.getItem());
            binding.edtAccount.setText(command.getUsername());
        }
        item = new String[ITEM_COUNT];
        for (int i = 0; i < ITEM_COUNT; i++) {
            // Example: i = 6 gives "07"; a loaded item of "07" then sets itemSelectedPosition to
            // 6.
            item[i] = String.format("%02d", (i + 1));
            if (command != null) {
                if (command.getItem().equalsIgnoreCase(item[i])) {
                    itemSelectedPosition = i;
                }
            }
        }

        // The loop does not stop at a match, so if two usernames are equal ignoring case, the
        // later index is kept. Names are copied in the same order, so userNameList[i] belongs to
        // userList.get(i).
        for (int i = 0; i < userList.size(); i++) {
            if (command != null) {
                if (command.getUsername().equalsIgnoreCase(userList.get(i).getUsername())) {
                    userSelectedPosition = i;
                }
            }
            userNameList[i] = userList.get(i).getUsername();
        }

        for (int i = 0; i < commandString.length; i++) {
            if (command != null) {
                if (command.getCommand().equalsIgnoreCase(commandString[i])) {
                    commandSelectedPosition = i;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneralUtils.setCurrentContext(this);
    }


    private void initComponents() {
        setReferences();
        setClickListeners();
    }

    private void setClickListeners() {
        // The picker fields are made non-focusable, so a tap opens no keyboard and reaches onClick
        // instead. edtVoiceCommand gets no listener, so it is filled only from speech results,
        // while edtActionName stays normally editable.
        binding.edtVoiceCommand.setFocusable(false);
        binding.edtAccount.setClickable(true);
        binding.edtAccount.setFocusable(false);
        binding.edtCommand.setFocusable(false);
        binding.edtCommand.setClickable(true);
        binding.edtItem.setFocusable(false);
        binding.edtItem.setClickable(true);
        imgLogo.setOnClickListener(this);
        binding.imgVoice.setOnClickListener(this);
        binding.edtAccount.setOnClickListener(this);
        binding.edtCommand.setOnClickListener(this);
        binding.edtItem.setOnClickListener(this);
        binding.txtBtnSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLogo:
                finish();
                break;
            case R.id.imgVoice:
                checkRecordAudioPermission();
                break;
            case R.id.edtAccount:
                showSelectUserDialog();
                break;
            case R.id.edtCommand:
                showCommandSelectionDialog();
                break;
            case R.id.edtItem:
                showItemSelectionDialog();
                break;
            case R.id.txtBtnSave:
                saveButtonClicked();
                break;
        }
    }

    private void saveButtonClicked() {
        // Returns without saving when validation fails, since checkValidation has already shown
        // its message. On success the form and the account at userSelectedPosition are copied into
        // commandDb, then a duplicate check runs before the insert or update.
        if (checkValidation()) {
            // The user fields below index userList with userSelectedPosition. checkValidation
            // stops the save unless edtAccount has text and that position points at a real
            // entry.
            commandDb.setActionName(binding.edtActionName.getText().toString().trim());
            commandDb.setVoiceCommand(binding.edtVoiceCommand.getText().toString().trim());
            commandDb.setCommand(binding.edtCommand.getText().toString().trim());
            commandDb.setItem(binding.edtItem.getText().toString().trim());
            commandDb.setUsername(userList.get(userSelectedPosition).getUsername());
            commandDb.setPassword(userList.get(userSelectedPosition).getPassword());
            commandDb.setDomain(userList.get(userSelectedPosition).getDomain());
            commandDb.setUserType(userList.get(userSelectedPosition).getUserType());
            if (command == null) {
                // A new record is checked with 0 as the second argument; any count above 0 shows
                // the already-exists dialog and stops before the insert.
                if (databaseHelper.checkCommandExistByName(commandDb, 0) > 0) {
                    showDialog(getString(R.string.this_command_already_exist), false);
                    return;
                }
                // addCommand must return above 0 to count as success, and only success closes the
                // screen after OK.
                if (databaseHelper.addCommand(commandDb) > 0) {
                    showDialog(getString(R.string.add_command_successfully), true);
                } else {
                    showDialog(getString(R.string.failed_to_add_command), false);
                }
            } else {
                // The id and creation time come from the loaded command, so the update carries the
                // original record's identity; the duplicate check then receives that id in place
                // of 0.
                commandDb.setId(command.getId());
                commandDb.setCreatedAt(command.getCreatedAt());
                if (databaseHelper.checkCommandExistByName(commandDb, command.getId()) > 0) {
                    showDialog(getString(R.string.this_command_already_exist), false);
                    return;
                }
                if (databaseHelper.updateCommand(commandDb) > 0) {
                    showDialog(getString(R.string.update_command_successfully), true);
                } else {
                    showDialog(getString(R.string.failed_to_update_command), false);
                }
            }
        }
    }

    /**
     * With isFinish true, tapping OK closes the screen; failure and duplicate messages pass false
     * so the user can correct the form.
     */
    private void showDialog(String message, boolean isFinish) {
        GeneralUtils.showDialog(AddEditCommandActivity.this, getString(R.string.ok),
                message, true, getString(R.string.app_name), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFinish) {
                            finish();
                        }
                    }
                });
    }

    private void checkRecordAudioPermission() {
        // With RECORD_AUDIO already granted the recognizer starts at once; otherwise it starts
        // only from onPermissionGranted. A plain denial does nothing, and a denial reported by the
        // system opens the app's settings page.
        if (permissionHelper.checkSelfPermission(new String[]{Manifest.permission.RECORD_AUDIO})) {
            startVoiceInput();
        } else {
            permissionHelper.request(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    startVoiceInput();
                }

                @Override
                public void onIndividualPermissionGranted(String[] grantedPermission) {
                }

                @Override
                public void onPermissionDenied() {
                }

                @Override
                public void onPermissionDeniedBySystem() {
                    permissionHelper.openAppDetailsActivity();
                }
            });
        }
    }

    private void startVoiceInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The recognition language comes from the stored app language, not the device default.
        StorageClass storageClass = new StorageClass(this);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                storageClass.getLanguage());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.hello_how_can_i_help_you));
        // If no activity handles the speech intent, the exception is caught and the tap has no
        // visible effect.
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
        }
    }

    private void showItemSelectionDialog() {
        GeneralUtils.showSelectDialog(AddEditCommandActivity.this, getString(R.string.select_item),
                item, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The index is stored along with the text so the dialog opens on this
                        // entry next time.
                        itemSelectedPosition = which;
                        binding.edtItem.setText(item[which]);
                    }
                }, itemSelectedPosition);
    }

    private void showSelectUserDialog() {
        // With no accounts stored there is nothing to pick, so a toast is shown instead of an
        // empty dialog.
        if (userList != null && userList.size() > 0) {
            GeneralUtils.showSelectDialog(AddEditCommandActivity.this, getString(R.string.select_user),
                    userNameList, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            userSelectedPosition = which;
                            binding.edtAccount.setText(userNameList[which]);
                        }
                    }, userSelectedPosition);
        } else {
            Toast.makeText(this, getString(R.string.no_user_found), Toast.LENGTH_SHORT).show();
        }
    }

    private void showCommandSelectionDialog() {
        GeneralUtils.showSelectDialog(AddEditCommandActivity.this, getString(R.string.select_command),
                commandString, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        commandSelectedPosition = which;
                        binding.edtCommand.setText(commandString[which]);
                    }
                }, commandSelectedPosition);
    }

    /**
     * Checks run in form order and stop at the first failure, so one message shows per attempt.
     * The account check also needs userSelectedPosition set, because saving reads the account from
     * userList by that index.
     */
    private boolean checkValidation() {
        if (binding.edtActionName.getText().toString().trim().length() == 0) {
            GeneralUtils.showDialog(AddEditCommandActivity.this, getString(R.string.ok),
                    getString(R.string.please_enter_action_name), true, getString(R.string.app_name));
            return false;
        }
        if (binding.edtVoiceCommand.getText().toString().trim().length() == 0) {
            GeneralUtils.showDialog(AddEditCommandActivity.this, getString(R.string.ok),
                    getString(R.string.please_enter_voice_command), true, getString(R.string.app_name));
            return false;
        }
        if (binding.edtAccount.getText().toString().trim().length() == 0 || userSelectedPosition < 0) {
            GeneralUtils.showDialog(AddEditCommandActivity.this, getString(R.string.ok),
                    getString(R.string.please_select_user), true, getString(R.string.app_name));
            return false;
        }
        if (binding.edtCommand.getText().toString().trim().length() == 0) {
            GeneralUtils.showDialog(AddEditCommandActivity.this, getString(R.string.ok),
                    getString(R.string.please_select_command), true, getString(R.string.app_name));
            return false;
        }
        if (binding.edtItem.getText().toString().trim().length() == 0) {
            GeneralUtils.showDialog(AddEditCommandActivity.this, getString(R.string.ok),
                    getString(R.string.please_select_item), true, getString(R.string.app_name));
            return false;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes this screen as usual; when the lock overlay is visible,
        // finishAffinity also closes the other activities in this task.
        super.onBackPressed();
        if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
            ActivityCompat.finishAffinity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == RESULT_OK && null != data) {
                ArrayList<String> result = data.getStringArrayListExtra(
                        RecognizerIntent.EXTRA_RESULTS);
                String data123 = "";
                // Every candidate is joined for the log, but only the first, the recognizer's top
                // match, goes into the voice field.
                for (String string : result) {
                    data123 += string + "\n";
                }
                Log.e("voice", data123);
                binding.edtVoiceCommand.setText(result.get(0));
            }
        }
    }
}
