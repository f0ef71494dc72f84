/*
 * Shows every stored voice command in a RecyclerView and sends the user on to add, edit or delete
 * them. The list is reloaded from DataBaseHelper in onResume, so returning from
 * AddEditCommandActivity shows any saved change. The top menu opens the add screen, and tapping a
 * row's name opens it in edit mode with that Command under the "command" extra. The row's option
 * icon offers delete behind a confirmation dialog. Adapter positions index into commandArrayList,
 * which setData replaces together with the adapter's data.
 */
package com.hb.econnect;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hb.econnect.Utils.GeneralUtils;
import com.hb.econnect.adapter.CommandListAdapter;
import com.hb.econnect.database.Command;
import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.databinding.ActivityCommandListBinding;
import com.hb.econnect.interfaces.RecyclerViewClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class CommandListActivity extends BaseActivity implements View.OnClickListener,
        RecyclerViewClickListener, PopupMenu.OnMenuItemClickListener {

    private ImageView imgLogo, imgMenu;
    private ActivityCommandListBinding binding;
    private ArrayList<Command> commandArrayList;
    private DataBaseHelper dataBaseHelper;
    private CommandListAdapter adapter;
    /**
     * Holds only the per-row edit/delete menu, so onPause can dismiss it; the top menu in
     * showPopupWindow uses a local variable and is not tracked here.
     */
    private PopupMenu popup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_command_list);
        initLayout();
    }

    private void initLayout() {
        imgLogo = findViewById(R.id.imgLogo);
        imgLogo.setVisibility(View.VISIBLE);
        imgLogo.setOnClickListener(this);
        imgMenu = findViewById(R.id.imgMenu);
        imgMenu.setVisibility(View.VISIBLE);
        imgMenu.setOnClickListener(this);
        relativeLock = findViewById(R.id.relativLock);
        setLockScreenReference(this);
        dataBaseHelper = new DataBaseHelper(this);
        binding.rvCommand.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.rvCommand.setLayoutManager(linearLayoutManager);
        adapter = new CommandListAdapter(this);
        binding.rvCommand.setAdapter(adapter);
    }

    /**
     * Swaps in the empty view when no commands are stored; called from onResume and after a delete
     * is acknowledged.
     */
    private void setData() {
        commandArrayList = dataBaseHelper.getAllCommand();
        adapter.updateData(commandArrayList);
        if (commandArrayList.isEmpty()) {
            binding.rvCommand.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.rvCommand.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        GeneralUtils.setCurrentContext(this);
        // Reloading here rather than in onCreate keeps the list current after the add/edit screen
        // finishes.
        setData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLogo:
                finish();
                break;
            case R.id.imgMenu:
                showPopupWindow(v);
                break;
        }
    }

    private void showPopupWindow(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_command, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (relativeLock != null && relativeLock.getVisibility() == View.VISIBLE) {
            ActivityCompat.finishAffinity(this);
        }
    }

    @Override
    public void onItemClick(View v, final int position) {
        // The adapter reports which child view was tapped: the name opens the edit screen, the
        // option icon opens the row menu.
        switch (v.getId()) {
            case R.id.txtName:
                addCommandClicked(position, true);
                break;
            case R.id.imgOptionMenu:
                showEditDeleteOptionMenuWindow(v, position);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (popup != null) {
            popup.dismiss();
        }
    }

    private void showEditDeleteOptionMenuWindow(View view, final int position) {
        popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_edit_delete_command, popup.getMenu());
        // The delete entry's title is set from a string resource at runtime; item_delete is the
        // only entry the listener below acts on.
        MenuItem item = popup.getMenu().findItem(R.id.item_delete);
        if (item != null) {
            item.setTitle(getString(R.string.delete_command));
        }
        // Force the popup menu to show item icons via its internal helper
        try {
            // Finds the PopupMenu field named mPopup and calls setForceShowIcon(true) on its value
            // by reflection; if any step throws, the stack trace is printed and the menu is still
            // shown.
            Field[] fields = popup.getClass().getDeclaredFields();
            for (Field field : fields) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(popup);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper
                            .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Any other entry just closes the menu without action.
                switch (item.getItemId()) {
                    case R.id.item_delete:
                        showDeletePopUp(position);
                        return true;
                    default:
                        return true;
                }
            }
        });
        popup.show();
    }

    /**
     * When isEdit is false the position is ignored, which is why the add menu passes 0.
     */
    private void addCommandClicked(int position, boolean isEdit) {
        Intent intent = new Intent(CommandListActivity.this, AddEditCommandActivity.class);
        if (isEdit) {
            // The Command goes in as a serializable extra under the key AddEditCommandActivity
            // reads.
            intent.putExtra("command", commandArrayList.get(position));
        }
        startActivity(intent);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_add_command:
                addCommandClicked(0, false);
                break;
        }
        return true;
    }

    /**
     * The passed listener performs the delete for the row at position. The success dialog appears
     * only when deleteCommand returns true, and the list is reloaded only through that dialog.
     */
    private void showDeletePopUp(int position) {
        GeneralUtils.showDialog(CommandListActivity.this, getString(R.string.ok),
                getString(R.string.cancel), getString(R.string.are_you_sure_you_want_to_delete_this_command),
                false, getString(R.string.app_name), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dataBaseHelper != null) {
                            boolean isDeleted = dataBaseHelper.deleteCommand(commandArrayList.get(position).getId());
                            if (isDeleted) {
                                showAlertDialog(getString(R.string.command_deleted_successfully), false);
                            }
                        }
                    }
                });
    }

    /**
     * After OK the list is reloaded so the deleted row disappears; the delete message passes
     * isFinish false, so the screen stays open.
     */
    private void showAlertDialog(String message, final boolean isFinish) {
        GeneralUtils.showDialog(CommandListActivity.this, getString(R.string.ok),
                message, true, getString(R.string.app_name), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFinish) {
                            finish();
                        }
                        setData();
                    }
                });
    }
}
