/*
 * Runs the screen for creating or editing one account profile: its name, kids flag, PIN access and
 * image. onCreate reads the logged-in profile from preferences and the profile passed as an intent
 * extra, then init binds the views and listeners before either branch fills or locks them. The
 * accountProfile field is the shared state: the switch listeners, the upload callback and the save
 * handler all write into it, and prepareRequest turns it into JSON for createUpdateAccountProfile.
 * After a save or delete succeeds, getAndUpdateUser fetches the user again, stores it locally and
 * closes the screen. The image comes either from a server avatar list in a popup or, when the
 * reseller allows uploads, from the gallery or camera, which is uploaded and its returned URL
 * stored.
 */
package com.garrilin.streannott.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.adapter.recycler.AvatarsAdapter;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.listener.OnImageUploadCallback;
import com.garrilin.streannott.model.content.Avatars;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.CompletableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class AccountProfileActivity extends BaseFullscreenActivity implements BackHandledFragment.BackHandlerInterface {
    private ImageView account_profile_iv, edit_avatar_icon;
    private EditText account_profile_name_et;
    private Switch kids_profile_sw;
    private TextView accout_profile_cancel_tv, accout_profile_add_edit_tv, accout_profile_save_tv;
    private Button account_profile_delete_btn;
    /**
     * Taken from the intent extra; an empty id means a new profile is being added, a non-empty id
     * means an existing one is being edited.
     */
    private AccountProfile accountProfile;
    /**
     * Holds the network subscriptions so onDestroy can dispose them and their callbacks stop once
     * the screen is gone.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * URL of an avatar picked in the popup; it stays empty until one is picked, and the save
     * handler copies it into the profile only when non-empty.
     */
    private String selectedImage = "";
    private EditText account_profile_pin_access_et;
    private Switch pin_access_sw;
    /**
     * Used only in onCreate, so a profile added while a kids profile is logged in is forced to be
     * a kids profile.
     */
    private AccountProfile mLoggedAccountProfile;
    private ResellerDTO mResellerDTO;
    private BottomSheetDialog dialog;
    private View bottomSheetView;

    /**
     * Request codes that onActivityResult compares to tell a gallery result from a camera result.
     */
    private static final int PICK_IMAGE = 22222;
    private static final int OPEN_CAMERA = 11111;
    /**
     * Passed to requestPermissions with request code 1, which onRequestPermissionsResult checks
     * for.
     */
    private static String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mLoggedAccountProfile = SharedPreferencesHelper.getLastLoggedInAccountProfile();
        accountProfile = (AccountProfile) getIntent().getSerializableExtra("accountProfileData");

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_profile);

        mResellerDTO = SharedPreferencesHelper.getFullReseller();

        // Must run before selectProfileIcon, populateAccountProfile and the kids branch below,
        // since those use the views and the dialog that init sets up.
        init();

        selectProfileIcon();

        // A profile with an id is edited: the delete info is shown and the fields are filled;
        // otherwise the screen adds a new profile with the default icon.
        if (accountProfile != null && !TextUtils.isEmpty(accountProfile.getId())) {
            new FirebaseAnalyticsBundleBuilder().sendSegmentScreenVisitedEvent("Edit Profile");
            findViewById(R.id.delete_account_profile_info).setVisibility(View.VISIBLE);
            populateAccountProfile(accountProfile);
        } else {
            account_profile_iv.setImageResource(R.drawable.ic_account_circle_white_24dp);
            // Adding under a logged-in kids profile: the new profile is marked as kids, the kids
            // switch is locked, and the PIN switch is disabled.
            if (mLoggedAccountProfile != null && mLoggedAccountProfile.isKidsProfile()) {
                // will set this profile as kids profile.. and lock
                kids_profile_sw.setChecked(true);
                kids_profile_sw.setClickable(false);
                accountProfile.setKidsProfile(true);
                pin_access_sw.setEnabled(false);
            }
        }
    }

    /**
     * Builds the bottom sheet with gallery, camera and cancel choices, looks up the views and
     * attaches the save, cancel, delete and switch listeners. The gallery choice closes the sheet
     * at once, while the camera choice closes it only once camera permission is held.
     */
    protected void init() {
        bottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_image_chooser, null);
        dialog = new BottomSheetDialog(this, R.style.SheetDialog);
        dialog.setContentView(bottomSheetView);

        bottomSheetView.findViewById(R.id.bottom_sheet_dialog_cancel).setOnClickListener((v) -> dialog.dismiss());
        bottomSheetView.findViewById(R.id.bottom_sheet_dialog_option_gallery).setOnClickListener((v) -> {
            dialog.dismiss();
            openGallery();
        });
        bottomSheetView.findViewById(R.id.bottom_sheet_dialog_option_camera).setOnClickListener((v) -> verifyPermissions());
        // A tap on the sheet view itself, outside the options, closes it.
        bottomSheetView.setOnClickListener(view -> dialog.dismiss());

        accout_profile_cancel_tv = findViewById(R.id.accout_profile_cancel_tv);
        accout_profile_add_edit_tv = findViewById(R.id.accout_profile_add_edit_tv);
        accout_profile_save_tv = findViewById(R.id.accout_profile_save_tv);
        account_profile_name_et = findViewById(R.id.account_profile_name_et);
        kids_profile_sw = findViewById(R.id.kids_profile_sw);
        account_profile_pin_access_et = findViewById(R.id.account_profile_pin_access_et);
        pin_access_sw = findViewById(R.id.pin_access_sw);
        account_profile_delete_btn = findViewById(R.id.account_profile_delete_btn);
        account_profile_iv = findViewById(R.id.account_profile_iv);
        account_profile_delete_btn = findViewById(R.id.account_profile_delete_btn);
        edit_avatar_icon = findViewById(R.id.edit_image);

        account_profile_delete_btn.setOnClickListener(view -> deleteAccountProfile(accountProfile.getId()));

        accout_profile_cancel_tv.setOnClickListener(view -> finish());

        // Validates, then sends: the name is required, and the PIN is required only while PIN
        // access is on. Example: name "Ann" with PIN access on and an empty PIN shows an error on
        // the PIN field and sends nothing.
        accout_profile_save_tv.setOnClickListener(view -> {
            if (TextUtils.isEmpty(account_profile_name_et.getText())) {
                account_profile_name_et.setError(getResources().getString(R.string.account_profile_name_required));
                return;
            }

            accountProfile.setName(String.valueOf(account_profile_name_et.getText()));

            if (accountProfile.isPinAccess()) {
                if (TextUtils.isEmpty(account_profile_pin_access_et.getText())) {
                    account_profile_pin_access_et.setError(getResources().getString(R.string.pin_access_required));
                    return;
                }
                accountProfile.setPin(String.valueOf(account_profile_pin_access_et.getText()));
            }

            // Uploaded images are written into the profile by the upload callback, so this only
            // applies an avatar picked from the popup.
            if (!selectedImage.isEmpty()) {
                accountProfile.setImage(selectedImage);
            }

            prepareRequest(accountProfile);
        });
        // The tint color is resolved but not applied to any view yet
        int colorTint = Color.parseColor(getResources().getString(R.color.default_theme_color));
        // A non-empty reseller button color replaces the default theme color.
        if (!TextUtils.isEmpty(mResellerDTO.getAppButtonsColor())) {
            colorTint = Color.parseColor(mResellerDTO.getAppButtonsColor());
        }

        // Keeps the profile's pinAccess flag in step with the switch and shows the PIN field only
        // while it is on.
        pin_access_sw.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            accountProfile.setPinAccess(isChecked);
            if (isChecked) {
                account_profile_pin_access_et.setVisibility(View.VISIBLE);
            } else {
                account_profile_pin_access_et.setVisibility(View.GONE);
            }
        });

        // Turning kids on clears the PIN and unchecks the PIN switch, which runs the PIN listener
        // so pinAccess becomes false and the field is hidden; then it disables the switch. Turning
        // kids off only re-enables the PIN switch, which stays unchecked.
        kids_profile_sw.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                account_profile_pin_access_et.setText("");
                pin_access_sw.setChecked(false);
                pin_access_sw.setEnabled(false);
            } else {
                pin_access_sw.setEnabled(true);
            }
            accountProfile.setKidsProfile(isChecked);
        });
    }

    /**
     * Opens the camera right away when permission is already granted; otherwise it asks for
     * permission, and onRequestPermissionsResult continues the flow.
     */
    public void verifyPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    PERMISSIONS_CAMERA,
                    1
            );
        } else {
            dialog.dismiss();
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only the first result is checked; a denial leaves
        // the sheet open and does nothing.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            dialog.dismiss();
            openCamera();
        }
    }

    /**
     * Copies the profile into the request body. The id is added only when non-null and the pin
     * only while PIN access is on. Example: a new kids profile gives name, pinAccess false,
     * kidsProfile true and image, with no id or pin.
     */
    private void prepareRequest(AccountProfile accountProfile) {
        JsonObject apRequest = new JsonObject();
        try {
            if (accountProfile.getId() != null) {
                apRequest.addProperty("id", accountProfile.getId());
            }
            apRequest.addProperty("name", accountProfile.getName());
            apRequest.addProperty("pinAccess", accountProfile.isPinAccess());
            apRequest.addProperty("kidsProfile", accountProfile.isKidsProfile());
            apRequest.addProperty("image", accountProfile.getImage());
            if (accountProfile.isPinAccess()) {
                apRequest.addProperty("pin", accountProfile.getPin());
            }
        } catch (JsonIOException e) {
            e.printStackTrace();
        }

        createUpdateAccountProfile(apRequest);
    }

    /**
     * Fills the form for edit mode. The kids switch is locked in both branches, and a main profile
     * is always shown as not kids. Checking the PIN switch runs the listener from init, which
     * writes pinAccess back and sets the PIN field's visibility.
     */
    private void populateAccountProfile(AccountProfile accountProfile) {
        account_profile_name_et.setText(accountProfile.getName());
        accout_profile_add_edit_tv.setText(getResources().getString(R.string.edit_profile));
        if (accountProfile.isMainProfile()) {
            kids_profile_sw.setChecked(false);
            kids_profile_sw.setClickable(false);
        } else {
            kids_profile_sw.setChecked(accountProfile.isKidsProfile());
            kids_profile_sw.setClickable(false);
        }
        pin_access_sw.setChecked(accountProfile.isPinAccess());

        // Errors thrown while loading the image are caught and ignored, so the form still fills.
        try {
            Picasso.get().load(accountProfile.getImage()).into(account_profile_iv);
        } catch(Exception e){
        }

        // The stored PIN is filled in only for profiles that are not the main profile.
        if (accountProfile.isPinAccess() && !accountProfile.isMainProfile()) {
            account_profile_pin_access_et.setVisibility(View.VISIBLE);
            account_profile_pin_access_et.setText(accountProfile.getPin());
        }
    }

    private void selectProfileIcon() {
        // When the reseller supports uploads, the gallery and camera sheet opens; otherwise the
        // server avatar list is fetched.
        account_profile_iv.setOnClickListener(view -> {
            if (ResellerProvider.supportsAvatarUpload())
                dialog.show();
            else getAvatars();
        });
    }

    /**
     * The list is fetched on the io scheduler and the popup opens on the main thread; failures are
     * only logged, so no popup appears.
     */
    private void getAvatars() {
        mCompositeDisposable.add(AppController.getInstance().getApiInterface().getAvatars(SharedPreferencesHelper.getFullAccessToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(avatars -> {
                    Logger.log("Avatars response", "avatars " + avatars.get(0).getUrl());
                    openAvatarsPopUpWindow(avatars);
                }, throwable -> Logger.logError("Avatars response", throwable)));
    }

    /**
     * Shows the avatars in a full-screen, focusable popup as a three-column grid. Picking one
     * closes the popup, stores its URL in selectedImage and shows it; the profile itself is
     * changed only when the user saves.
     */
    private void openAvatarsPopUpWindow(List<Avatars> avatarsResponseMap) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_avatars_layout, null);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        boolean focusable = true;
        PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        ImageView back = popupView.findViewById(R.id.images_layout_back_btn);
        back.setOnClickListener(view1 -> popupWindow.dismiss());

        RecyclerView recycler = popupView.findViewById(R.id.images_layout_rv);
        AvatarsAdapter adapter = new AvatarsAdapter(avatarsResponseMap, avatar -> {
            popupWindow.dismiss();
            selectedImage = avatar.getUrl();
            Picasso.get().load(selectedImage).into(account_profile_iv);
        });

        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
    }

    private void cropImage() {
        // The cropper's result comes back to onActivityResult under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON).start(this);
    }

    private void openCamera() {
        // With no output URI set, the camera app returns a small bitmap in the "data" extra, which
        // onActivityResult reads.
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(camera, OPEN_CAMERA);
    }

    private void openGallery() {
        // The picked image comes back as a content URI in the result intent's data.
        Intent gallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(gallery, PICK_IMAGE);
    }

    /**
     * Gets a bitmap from the gallery URI or the camera extras, writes it as a PNG into the cache
     * directory and uploads it. Example: a successful gallery pick is decoded, saved as "<current
     * millis>.png" and uploaded, and the returned imageUrl goes into the profile, which the next
     * save sends.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
            }
        }

        Bitmap bm = null;
        if (resultCode == RESULT_OK && requestCode == PICK_IMAGE) {
            if (data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    try {
                        bm = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == OPEN_CAMERA) {
            bm = (Bitmap) data.getExtras().get("data");
        }
        // bm stays null when the user cancelled, the request code is another one, or decoding
        // failed.
        if (bm == null) return;

        File image = null;
        try {
            // A name based on the current time gives each pick a new file, and the file is marked
            // for deletion when the VM exits.
            image = new File(getCacheDir(), System.currentTimeMillis() + ".png");
            image.createNewFile();
            image.deleteOnExit();
            // The bitmap is compressed in memory first, then written out; the try-with-resources
            // closes the stream even if the write fails.
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
            byte[] bitmapdata = bos.toByteArray();
            try (FileOutputStream fos = new FileOutputStream(image)) {
                fos.write(bitmapdata);
                fos.flush();
            }

            // bm is reassigned above, so the callback needs this effectively final copy.
            Bitmap finalBm = bm;
            // The preview and the profile's image URL change only after the upload succeeds; the
            // user-level callback is not needed on this screen.
            RetrofitTasks.uploadAccountProfileImage(image, new OnImageUploadCallback() {
                @Override
                public void uploadedAccountProfileImage(JsonObject uploadedImage) {
                    account_profile_iv.setImageBitmap(finalBm);
                    accountProfile.setImage(uploadedImage.get("imageUrl").getAsString());
                }

                @Override
                public void uploaded(UserDTO userDTO) {

                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeDisposable.dispose();
    }

    /**
     * Shows progress and sends the request. On success, if the saved profile is the logged-in one,
     * its stored copy is replaced so preferences hold the new values, then getAndUpdateUser closes
     * the screen. On failure a localized error alert is shown and the screen stays open for
     * another try.
     */
    public void createUpdateAccountProfile(JsonObject apRequest) {
        showGlobalProgress();
        mCompositeDisposable.add(AppController.getInstance().getApiInterface().createUpdateAccountProfile(SharedPreferencesHelper.getFullAccessToken(), apRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // A new profile has an empty id, so the stored logged-in profile is left as it
                    // is.
                    if (!TextUtils.isEmpty(accountProfile.getId()) && accountProfile.getId().equals(SharedPreferencesHelper.getLastLoggedInAccountProfile().getId())) {
                        SharedPreferencesHelper.putLastLoggedInAccountProfile(accountProfile);
                    }

                    getAndUpdateUser();
                }, throwable -> {
                    Helper.showAlert(this, LocaleHelper.getStringWithLocaleById(R.string.server_error, SharedPreferencesHelper.getSelectedLanguage(), this),
                            LocaleHelper.getStringWithLocaleById(R.string.error, SharedPreferencesHelper.getSelectedLanguage(), this),
                            LocaleHelper.getStringWithLocaleById(R.string.ok, SharedPreferencesHelper.getSelectedLanguage(), this));
                    hideGlobalProgress();
                }));
    }


    /**
     * If the deleted profile is the logged-in one, the stored logged-in profile is cleared before
     * the user is fetched again. No progress is shown and errors are ignored.
     */
    private void deleteAccountProfile(String accountProfileId) {
        AppController.getInstance().getApiInterface().deleteAccountProfile(SharedPreferencesHelper.getFullAccessToken(), accountProfileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onComplete() {
                        if (accountProfile.getId().equals(SharedPreferencesHelper.getLastLoggedInAccountProfile().getId())) {
                            SharedPreferencesHelper.putLastLoggedInAccountProfile(null);
                        }
                        getAndUpdateUser();
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    /**
     * Fetches the user, starts the local database insert on the io scheduler without waiting for
     * it, then hides progress and closes the screen. If the fetch fails, progress is hidden and
     * the screen stays open.
     */
    private void getAndUpdateUser() {
        mCompositeDisposable.add(AppController.getInstance().getApiInterface()
                .getUser(SharedPreferencesHelper.getFullAccessToken(), true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userDTO -> {
                    UserDatabaseProvider.provideUserDataSource().insertUser(userDTO)
                            .subscribeOn(Schedulers.io()).subscribe();

                    hideGlobalProgress();
                    finish();
                }, throwable -> {
                    hideGlobalProgress();
                }));
    }
}
