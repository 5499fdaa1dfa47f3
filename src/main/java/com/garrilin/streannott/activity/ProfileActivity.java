/*
 * Shows and edits the signed-in user's profile. It fills form fields from a user passed in the
 * intent or read from local storage, and lets the user crop and upload an avatar, change the
 * password and save edits to the server through Retrofit callbacks. onCreate first sends
 * auto-login, skip-login and signed-out sessions to SettingsActivity. It then must run findViews
 * before defineColorScheme and init, because both touch the views, and init before the populate
 * steps, because init may load or reject the user. registerUser validates the form in a fixed
 * order and hands a RegisterUser to editUser, which re-enables the submit button in every outcome.
 * The country spinner and the phone field share the onLoad flag and two index-aligned lists, so
 * picking a country fills in its code only after loading ends.
 */
package com.garrilin.streannott.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.zalvomex.insidechat.util.BaseUtils;
import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.analytics.FirebaseAnalyticsBundleBuilder;
import com.garrilin.streannott.application.AppController;
import com.garrilin.streannott.background.retrofit.CustomError;
import com.garrilin.streannott.background.retrofit.RetrofitTasks;
import com.garrilin.streannott.fragment.BackHandledFragment;
import com.garrilin.streannott.listener.OnImageUploadCallback;
import com.garrilin.streannott.miniorange.MiniOrangeConfig;
import com.garrilin.streannott.model.misc.ColorScheme;
import com.garrilin.streannott.model.post.RegisterUser;
import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.model.reseller.ResellerDTO;
import com.garrilin.streannott.model.user.UserDTO;
import com.garrilin.streannott.register.RegisterUtil;
import com.garrilin.streannott.register.RegisterValidator;
import com.garrilin.streannott.register.model.BirthdayField;
import com.garrilin.streannott.register.model.BirthdayValidityState;
import com.garrilin.streannott.register.model.FieldType;
import com.garrilin.streannott.register.repo.RegisterRepository;
import com.garrilin.streannott.storage.app.AppDatabaseProvider;
import com.garrilin.streannott.storage.app.ResellerProvider;
import com.garrilin.streannott.storage.user.UserDatabaseProvider;
import com.garrilin.streannott.util.Config;
import com.garrilin.streannott.util.ConnectionHelper;
import com.garrilin.streannott.util.Helper;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;
import com.garrilin.streannott.util.ViewBackgroundHelper;
import com.garrilin.streannott.util.constants.CountryDetails;
import com.garrilin.streannott.util.constants.ErrorCodes;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileActivity extends BaseActivity implements BackHandledFragment.BackHandlerInterface, AdapterView.OnItemSelectedListener {
    /**
     * Result code passed to setResult after a successful avatar upload, so a caller that started
     * this screen for a result can tell the image changed.
     */
    public static final int UPDATED_IMAGE = 521;
    /**
     * Starts true and is cleared five seconds after populateUser runs. While it is true,
     * onItemSelected ignores country selections, so the selection restored from the stored user
     * does not overwrite the saved phone number.
     */
    private boolean onLoad = true;

    /**
     * countries and countryCodes are index-aligned. Index 0 of each holds the same placeholder
     * string, and index n+1 holds entry n of CountryDetails.country and CountryDetails.code, so a
     * spinner position maps straight into countryCodes.
     */
    private ArrayList<String> countries = new ArrayList<>();
    private ArrayList<String> countryCodes = new ArrayList<>();
    /**
     * Filled from RegisterUtil.getAgeRangeList() with no placeholder, so positions in this spinner
     * are zero-based list indices, unlike the country spinner.
     */
    private ArrayList<String> age_ranges = new ArrayList<>();
    private ArrayList<String> sports = new ArrayList<>();
    private Spinner register_country;
    private Spinner register_age_range_spinner;
    private Spinner register_sport;
    private EditText register_username, register_firstname, register_lastname,
            register_address, register_phone, register_email, register_city, register_state, register_zip;
    private RadioGroup register_gender;
    private RadioButton gender_male, gender_female;
    private EditText register_birth_date;
    private TextView datePickButton;
    private LinearLayout register_address_wrapper, linear_layout_age_range, linear_layout_date_of_birth;
    private TextView register_button, date_pick_button, register_password;
    private BirthdayField birthdayField;
    private RegisterRepository registerRepository;
    /**
     * Birth date in epoch milliseconds; 0 means no date was loaded or picked. This is the value
     * registerUser validates and submits.
     */
    private long birthDate;
    private ImageView ivSelectIcon;
    private UserDTO user;
    /**
     * Holds the last RegisterUser passed to editUser.
     */
    private RegisterUser paramsEditedUser;
    private ResellerDTO mResellerDTO;
    /**
     * Read from the "forceUser" extra. When true, onCreate stores the redirect preference and
     * flags a missing birth date and gender, and populateUser flags an unknown gender.
     */
    private boolean forceUserToUpdate;
    /**
     * Set in onCreateOptionsMenu and null until then. The avatar upload callback refreshes the
     * notification icon on its last item.
     */
    private Menu menu;
    private RelativeLayout container;
    private TextView register_gender_text;
    private ImageView ivEditAvatar;
    private CardView profileIconBorderCardView;

    /**
     * Sends no "user" extra, so init falls back to the user kept in local storage.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    /**
     * Passes the user as a serializable extra under "user", which onCreate reads before init runs.
     */
    public static Intent createIntent(Context context, UserDTO user) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("user", user);
        return intent;
    }

    /**
     * The keys "user" and "forceUser" must match the ones onCreate reads. Passing true makes the
     * screen demand a birth date and a gender.
     */
    public static Intent createIntent(Context context, UserDTO user, boolean forceUserToUpdate) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("user", user);
        intent.putExtra("forceUser", forceUserToUpdate);
        return intent;
    }

    /**
     * Removes the action_menu item when the menu has one, and keeps a reference for the avatar
     * upload callback. Returning true keeps the menu shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        if (menu.findItem(R.id.action_menu) != null) {
            menu.removeItem(R.id.action_menu);
        }
        this.menu = menu;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built from the local basic reseller source, the register color source and the auth API.
        // This screen uses it only to read the birthday field configuration.
        registerRepository = new RegisterRepository(AppDatabaseProvider.provideBasicResellerDataSource(),
                AppDatabaseProvider.provideRegisterColorSource(),
                AppController.getInstance().getAuthApiInterface());

        // If the repository cannot supply the birthday field, the exception is swallowed and
        // birthdayField stays null. validateBirthday then falls back to its own future-date check.
        try {
            birthdayField = (BirthdayField) registerRepository.getFormFieldBuilder().getRegisterFieldsMap().get(FieldType.BIRTHDAY);
        } catch (Exception ignored) {
        }
        mResellerDTO = SharedPreferencesHelper.getFullReseller();

        // Users signed in automatically with the reseller's auto sign-in username, users who
        // skipped login and signed-out users are sent to SettingsActivity. The return comes before
        // setContentView, so none of the profile views are created for them.
        if ((SharedPreferencesHelper.ismIsAutoLogin()
                && SharedPreferencesHelper.getUsername().equals(mResellerDTO.getAutoSignInUsername()))
                || SharedPreferencesHelper.getLoggedWithSkip() || !AppController.isUserLoggedIn) {
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        setContentView(R.layout.activity_profile);


        profileIconBorderCardView = findViewById(R.id.profile_icon_border);

        // Two analytics events record the screen visit: one carries the user id and screen name,
        // the other names the account settings screen.
        new FirebaseAnalyticsBundleBuilder()
                .appendUserId(SharedPreferencesHelper.getUserId())
                .appendScreen("My Profile")
                .buildAndSend("OpenScreen");

        new FirebaseAnalyticsBundleBuilder()
                .sendSegmentScreenVisitedEvent("Account Settings");

        // A user passed in the intent takes precedence over local storage. When the extra is
        // absent, user stays null here and init loads it.
        user = getIntent().hasExtra("user") ? (UserDTO) getIntent().getSerializableExtra("user") : null;
        forceUserToUpdate = getIntent().getBooleanExtra("forceUser", false);

        // Order matters. findViews binds the fields that defineColorScheme and init use, and init
        // may replace or reject user before the populate steps dereference it.
        findViews();
        defineColorScheme();
        init();
        // init() finishes the activity when no user is available
        if (user == null) {
            return;
        }
        // The country and age range adapters must be filled before populateUser restores
        // selections by index.
        populateCountries();
        populateAgeRange();
        selectProfileIcon();
        setupEditAvatarIcon();
        populateSports();
        populateUser(user);
        // In forced-update mode the redirect preference is stored first, then the first missing
        // required item is flagged. Both missing gives the general message; otherwise the birth
        // date or gender message is shown. The gender error sits on the male button because a
        // RadioGroup has no error display of its own.
        if (mResellerDTO != null && forceUserToUpdate) {
            SharedPreferencesHelper.setUserForceRedirectToProfile(true);
            if (register_birth_date.getText().length() == 0 && register_gender.getCheckedRadioButtonId() == -1) {
                register_birth_date.setError(getString(R.string.required_field));
                showSnackbarMessage(getResources().getString(R.string.force_user_update_profile_message));
            } else if (register_birth_date.getText().length() == 0) {
                register_birth_date.setError(getString(R.string.required_field));
                showSnackbarMessage(getResources().getString(R.string.string_profile_date_of_birth_alert));
            } else if (register_gender.getCheckedRadioButtonId() == -1) {
                gender_male.setError(getResources().getString(R.string.required_field));
                showSnackbarMessage(getResources().getString(R.string.string_profile_gender_alert));
            }
        }
        // Button colors and password-button visibility come last, once the reseller and the user
        // are known.
        setupButtonsColors();
        setupResetPassBtn(user);
    }

    @Override
    public ColorScheme defineColorScheme() {
        ColorScheme colorScheme = super.defineColorScheme();
        container.setBackgroundColor(colorScheme.getBackground().getVal());
        int fgColor = colorScheme.getForeground().getVal();
        gender_female.setTextColor(fgColor);
        gender_male.setTextColor(fgColor);
        ((RadioButton) findViewById(R.id.prefer_not_to_say)).setTextColor(fgColor);
        ((TextView) findViewById(R.id.register_date_birth_text)).setTextColor(fgColor);
        ((TextView) findViewById(R.id.register_age_range_text)).setTextColor(fgColor);
        ((TextView) findViewById(R.id.profile_required_label)).setTextColor(fgColor);
        profileIconBorderCardView.setCardBackgroundColor(fgColor);
        ivEditAvatar.setImageTintList(ColorStateList.valueOf(fgColor));
        register_gender_text.setTextColor(fgColor);
        return colorScheme;
    }

    /**
     * Tints the date, save and password buttons only when the reseller defines both a button color
     * and a button text color. Each string must be in a form Color.parseColor accepts, such as
     * "#RRGGBB".
     */
    private void setupButtonsColors() {
        if (mResellerDTO != null && !TextUtils.isEmpty(mResellerDTO.getAppButtonsColor()) && !TextUtils.isEmpty(mResellerDTO.getAppButtonsTextColor())) {
            ViewBackgroundHelper.setBackgroundTint(register_button, Color.parseColor(mResellerDTO.getAppButtonsColor()));
            ViewBackgroundHelper.setBackgroundTint(date_pick_button, Color.parseColor(mResellerDTO.getAppButtonsColor()));
            ViewBackgroundHelper.setBackgroundTint(register_password, Color.parseColor(mResellerDTO.getAppButtonsColor()));
            register_button.setTextColor(Color.parseColor(mResellerDTO.getAppButtonsTextColor()));
            date_pick_button.setTextColor(Color.parseColor(mResellerDTO.getAppButtonsTextColor()));
            register_password.setTextColor(Color.parseColor(mResellerDTO.getAppButtonsTextColor()));
        }

    }

    /**
     * The edit icon is hidden when avatar upload is unsupported, but its listener is still set.
     * clickOnProfileIcon checks support again, so a click does nothing in that case.
     */
    private void setupEditAvatarIcon() {
        if (!ResellerProvider.supportsAvatarUpload()) {
            ivEditAvatar.setVisibility(View.GONE);
        }
        ivEditAvatar.setOnClickListener(v -> clickOnProfileIcon());
    }

    /**
     * Copies each present field into its input. Absent fields leave their inputs as the layout
     * defines them.
     */
    private void populateUser(UserDTO user) {
        if (user.getAddress() != null) {
            register_address.setText(user.getAddress());
        }
        if (user.getFirstname() != null) {
            register_firstname.setText(user.getFirstname());
        }
        if (user.getLastname() != null) {
            register_lastname.setText(user.getLastname());
        }
        if (user.getState() != null) {
            register_state.setText(user.getState());
        }
        // A known username is shown read-only, and registerUser sends it back unchanged.
        if (user.getUsername() != null) {
            register_username.setText(user.getUsername());
            register_username.setEnabled(false);
        }
        // Gender codes 0, 1 and 2 map to male, female and prefer-not-to-say. Any other value, such
        // as -1, leaves the group unchecked and, in forced mode, puts the required-field error on
        // the male button.
        if (user.getGender() == 0) {
            register_gender.check(findViewById(R.id.male).getId());
        } else if (user.getGender() == 1) {
            register_gender.check(findViewById(R.id.female).getId());
        } else if (user.getGender() == 2) {
            register_gender.check(findViewById(R.id.prefer_not_to_say).getId());
        } else if (forceUserToUpdate) {
            gender_male.setError(getResources().getString(R.string.required_field));
        }
        // 0 means no birth date. A stored value is shown formatted for the reseller and copied
        // into birthDate, so saving without picking a new date resends it.
        if (user.getDateOfBirth() != 0) {
            register_birth_date.setText(ResellerProvider.formatBirthdayDateForReseller(user.getDateOfBirth()));
            Date date = new Date(user.getDateOfBirth());
            birthDate = date.getTime();
        }
        if (user.getCity() != null) {
            register_city.setText(user.getCity());
        }
        // A zip of 0 is treated like null, so the zip field stays empty instead of showing "0".
        if (user.getZip() != null && user.getZip() != 0) {
            register_zip.setText(String.valueOf(user.getZip()));
        }
        // Only the first email is shown and edited, and registerUser sends back a list holding
        // just that one. getEmails must not return null here.
        if (!user.getEmails().isEmpty()) {
            register_email.setText(user.getEmails().get(0));
        }
        if (user.getCountry() != null) {
            // findCountry returns a spinner position, which is one more than the index in
            // CountryDetails.country, so the placeholder at position 0 is kept out of the mapping.
            register_country.setSelection(findCountry(user.getCountry()));
        }
        if (user.getAgeRange() != null) {
            register_age_range_spinner.setSelection(findAgeRange(user.getAgeRange()));
        }

        if (user.getSports() != null) {
            user.getSports().size();
        }
        // The listener is attached after the restored selection is set, and onLoad is cleared only
        // by the delayed post below, so the restore does not write a code into the phone field.
        register_country.setOnItemSelectedListener(this);

        if (user.getPhone() != null) {
            register_phone.setText(user.getPhone());
        }
        // After five seconds on this thread's looper, onLoad turns false, and from then on every
        // country pick replaces the phone field's text.
        new Handler().postDelayed(() -> onLoad = false, 5000);
    }

    private void setupResetPassBtn(UserDTO user) {
        // Only a user type of exactly "social" hides the change-password button. Every other type,
        // including an empty one, shows it.
        if (user != null && !TextUtils.isEmpty(user.getUserType()) && user.getUserType().equals("social")) {
            register_password.setVisibility(View.GONE);
        } else {
            register_password.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the placeholder and is ignored. For position 5, the phone field receives
        // countryCodes.get(5), which is CountryDetails.code[4], replacing whatever number was
        // typed.
        if (position != 0 && !onLoad) {
            register_phone.setText(countryCodes.get(position));
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Returns a position in the countries spinner. i is incremented before the comparison, so a
     * match on CountryDetails.country[0] returns 1 and a match on [2] returns 3. No match returns
     * 0, the placeholder. Matching is exact and case-sensitive, against the same strings
     * registerUser sends as the country.
     */
    private int findCountry(String countryCode) {
        int i = 0;
        for (String s : CountryDetails.country) {
            i++;
            if (countryCode.equals(s)) {
                return i;
            }
        }
        return 0;
    }

    private void populateCountries() {
        // The placeholder goes in first in both lists, so list indices line up with findCountry's
        // positions and with onItemSelected's lookups.
        countries.add(getString(R.string.select_country_android));
        countryCodes.add(getString(R.string.select_country_android));
        countries.addAll(Arrays.asList(CountryDetails.country));
        countryCodes.addAll(Arrays.asList(CountryDetails.code));
        ArrayAdapter<String> adapterCountry = new ArrayAdapter<>(this, R.layout.custom_dropdown_input_bg, countries);
        register_country.setAdapter(adapterCountry);
    }

    /**
     * Unlike findCountry, the result is zero-based because age_ranges has no placeholder. A match
     * on the first entry and no match both give 0.
     */
    private int findAgeRange(String number) {
        final List<String> ageRangeList = RegisterUtil.getAgeRangeList();
        int i = 0;
        for (String s : ageRangeList) {
            if (number.equals(s)) {
                return i;
            }
            i++;
        }
        return 0;
    }

    private void populateAgeRange() {
        // The age range spinner is filled even though init hides its row.
        final List<String> ageRangeList = RegisterUtil.getAgeRangeList();
        age_ranges.addAll(ageRangeList);
        ArrayAdapter<String> adapterCountry = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, age_ranges);
        register_age_range_spinner.setAdapter(adapterCountry);
    }

    /**
     * Whatever the reseller's sports list holds, the sport spinner ends up hidden, and
     * registerUser sends a fixed sports list.
     */
    private void populateSports() {
        BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
        if (basicReseller != null && basicReseller.getSports() != null) {
            basicReseller.getSports().size();
        }

        register_sport.setVisibility(View.GONE);
    }

    private void findViews() {
        // The prefer-not-to-say option is hidden here, though populateUser can still check it when
        // the stored gender is 2.
        findViewById(R.id.prefer_not_to_say).setVisibility(View.GONE);
        container = findViewById(R.id.activity_profile_container);
        datePickButton = findViewById(R.id.pick_date_btn);
        register_address = findViewById(R.id.register_address);
        register_firstname = findViewById(R.id.register_firstname);
        register_lastname = findViewById(R.id.register_lastname);
        register_email = findViewById(R.id.register_email);
        register_password = findViewById(R.id.register_password);
        register_phone = findViewById(R.id.register_phone);
        register_state = findViewById(R.id.register_state);
        register_username = findViewById(R.id.register_username);
        register_gender = findViewById(R.id.genderRadioGroup);
        gender_male = findViewById(R.id.male);
        gender_female = findViewById(R.id.female);
        register_birth_date = findViewById(R.id.register_birth_date);
        register_city = findViewById(R.id.register_city);
        register_country = findViewById(R.id.register_country);
        register_age_range_spinner = findViewById(R.id.register_age_range_spinner);
        linear_layout_date_of_birth = findViewById(R.id.linear_layout_date_of_birth);
        linear_layout_age_range = findViewById(R.id.linear_layout_age_range);
        register_zip = findViewById(R.id.register_zip);
        // Points to the same view as datePickButton; setupButtonsColors styles it through this
        // field.
        date_pick_button = findViewById(R.id.pick_date_btn);
        findViewById(R.id.additional_wrapper).setVisibility(View.VISIBLE);
        register_button = findViewById(R.id.register_button);
        register_sport = findViewById(R.id.register_sport);
        register_address_wrapper = findViewById(R.id.register_city_adress_wrapper);
        // Any gender change clears the required-field error that onCreate and populateUser place
        // on the male button.
        register_gender.setOnCheckedChangeListener((radioGroup, i) -> {
            gender_male.setError(null);
        });
        register_gender_text = findViewById(R.id.register_gender_text);
        ivEditAvatar = findViewById(R.id.edit_image);
    }

    /**
     * Hides the age range row, wires the change-password button and resolves the user. With no
     * user from the intent, it reads one from local storage; if there is still none, the activity
     * finishes and returns early, which onCreate detects through user being null.
     */
    protected void init() {
        linear_layout_age_range.setVisibility(View.GONE);
        register_password.setOnClickListener(view -> changePassword());

        if (user == null) {
            user = UserDatabaseProvider.provideUserDataSource().getUser();
        }
        ivSelectIcon = findViewById(R.id.ivSelectIcon);
        if (user == null) {
            finish();
            return;
        }

        if (user.getUsername() != null) {
            // The avatar placeholder is a text drawable in the scheme's colors. It uses "first
            // last" when the MiniOrange config is supported or the username is all digits, and
            // both names are present; otherwise it uses the username. Example: username "12345"
            // with names "First" and "Last" gives "First Last", while username "abc" gives "abc".
            // This reads the inherited colorScheme, which onCreate sets up through
            // defineColorScheme before calling init.
            String name = (MiniOrangeConfig.getInstance().isSupported() || user.getUsername().matches("[0-9]+"))
                    && user.getFirstname() != null && user.getLastname() != null
                    ? user.getFirstname() + " " + user.getLastname() : user.getUsername();
            ivSelectIcon.setImageDrawable(BaseUtils.createTextDrawable(name, colorScheme.getBackground().getVal(), colorScheme.getForeground().getVal()));
        }
        // When avatar upload is supported and the user has an image, Picasso replaces the text
        // drawable once the image loads.
        if (user.getImage() != null && ResellerProvider.supportsAvatarUpload()) {
            Picasso.get().load(user.getImage()).into(ivSelectIcon);
        }

        // When the reseller hides last names, the field is hidden and registerUser skips its
        // check.
        if(!ResellerProvider.showLastNameOption()) {
            register_lastname.setVisibility(View.GONE);
        }
    }


    private void selectProfileIcon() {
        ivSelectIcon.setOnClickListener(v -> clickOnProfileIcon());
    }

    /**
     * Both the avatar and the edit icon lead here. Nothing happens when the reseller does not
     * support avatar upload.
     */
    private void clickOnProfileIcon() {
        if (ResellerProvider.supportsAvatarUpload()) {
            cropImage();
        }
    }

    private void cropImage() {
        // Opens the cropper with guidelines shown. Its result comes back to onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultUri stays null for other request codes and for any result that is not RESULT_OK;
        // in those cases nothing is uploaded.
        Uri resultUri = null;

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                resultUri = result.getUri();
            }
        }
        if (resultUri != null) {
            try {
                // The cropped image is decoded, re-encoded as PNG and written to a cache file
                // named by the current time in milliseconds, so each upload gets its own file.
                // deleteOnExit asks the runtime to remove it when the VM exits.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
                File file = new File(getCacheDir(), System.currentTimeMillis() + ".png");
                file.createNewFile();
                file.deleteOnExit();
                //Convert bitmap to byte array
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
                byte[] bitMapData = bos.toByteArray();
                //write the bytes in file
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(bitMapData);
                    fos.flush();
                }

                ProfileActivity context = this;
                // On success, the result code is set for the caller and the returned user replaces
                // the field. The local bitmap is shown at once, then Glide loads the returned
                // user's image over it. When a menu exists, its last item gets its notification
                // icon refreshed. The account profile image path does nothing on this screen.
                RetrofitTasks.uploadAvatar(file, new OnImageUploadCallback() {
                    @Override
                    public void uploaded(UserDTO user) {
                        setResult(UPDATED_IMAGE);
                        ProfileActivity.this.user = user;
                        ivSelectIcon.setImageBitmap(bitmap);
                        Glide.with(ivSelectIcon).load(user.getImage()).into(ivSelectIcon);
                        if (menu != null && menu.size() > 0) {
                            Helper.checkNotificationIcon(context, menu.getItem(menu.size() - 1));
                        }
                    }

                    @Override
                    public void uploadedAccountProfileImage(JsonObject data) {
                    }
                });

            } catch (IOException e) {
                // A failure while decoding or writing the file shows a retry message, and nothing
                // is uploaded.
                e.printStackTrace();
                showSnackbarMessage(getString(R.string.server_error_try_again));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * The form is checked in order: email format, a non-blank first name, a non-blank last name
     * when shown, then the birthday. Only the first failure is reported; it marks its field and
     * shows an alert. A valid form is sent only with a network connection, otherwise the network
     * dialog appears.
     */
    public void registerUser(View view) {
        if (!Helper.isValidEmail(register_email.getText().toString().trim())) {
            register_email.setError(getString(R.string.invalid_value));
            Helper.showAlert(ProfileActivity.this, getString(R.string.invalid_value),
                    getString(R.string.invalid_value_for_email), getString(R.string.ok));
        } else if (register_firstname.getText().toString().trim().length() == 0) {
            register_firstname.setError(getString(R.string.invalid_value));
            Helper.showAlert(ProfileActivity.this,
                    LocaleHelper.getStringWithLocaleById(R.string.invalid_value,
                            SharedPreferencesHelper.getSelectedLanguage(), this),
                    LocaleHelper.getStringWithLocaleById(R.string.invalid_value_for_firstname,
                            SharedPreferencesHelper.getSelectedLanguage(), this),
                    LocaleHelper.getStringWithLocaleById(R.string.ok,
                            SharedPreferencesHelper.getSelectedLanguage(), this));
        } else if (ResellerProvider.showLastNameOption() && register_lastname.getText().toString().trim().length() == 0) {
            register_lastname.setError(getString(R.string.invalid_value));
            Helper.showAlert(ProfileActivity.this,
                    LocaleHelper.getStringWithLocaleById(R.string.invalid_value,
                            SharedPreferencesHelper.getSelectedLanguage(), this),
                    LocaleHelper.getStringWithLocaleById(R.string.invalid_value_for_lastname,
                            SharedPreferencesHelper.getSelectedLanguage(), this),
                    LocaleHelper.getStringWithLocaleById(R.string.ok,
                            SharedPreferencesHelper.getSelectedLanguage(), this));
        } else {
            // birthDate 0 (never set) is validated too. Without birthdayField it passes, since 0
            // is far before the cutoff; with birthdayField, RegisterValidator decides.
            if (!validateBirthday(birthDate, false))
                return;
            if (ConnectionHelper.isConnectedToInternet(this)) {
                HashMap<String, String> regionalData = new HashMap<>();
                // A blank, non-numeric or too-large zip makes Integer.valueOf throw, and the
                // exception is swallowed, so 0 is sent. For example, "12a" and "" both send 0.
                Integer zip = 0;
                try {
                    zip = Integer.valueOf(register_zip.getText().toString());
                } catch (Exception e) {
                }
                List<String> emails = new ArrayList<>();
                emails.add(register_email.getText().toString());


                int gender = -1;  // male = 0, female = 1, prefer not to say = 2
                // When nothing is checked, the code stays -1 and is sent as is.
                if (register_gender.getCheckedRadioButtonId() != -1) {
                    if (register_gender.getCheckedRadioButtonId() == findViewById(R.id.male).getId()) {
                        gender = 0;
                    } else if (register_gender.getCheckedRadioButtonId() == findViewById(R.id.female).getId()) {
                        gender = 1;
                    } else if (register_gender.getCheckedRadioButtonId() == findViewById(R.id.prefer_not_to_say).getId()) {
                        gender = 2;
                    }
                }

                String country = "";
                // For an ArrayAdapter, the item id equals the position. The placeholder at 0
                // therefore sends an empty country, and any other pick sends its string from
                // CountryDetails.country.
                if (register_country.getSelectedItemId() != 0) {
                    country = register_country.getSelectedItem().toString();
                }
                register_age_range_spinner.getSelectedItem();
                List<String> sports2 = new ArrayList<>();
                BasicResellerDTO basicReseller = AppDatabaseProvider.provideBasicResellerDataSource().getBasicReseller();
                if (basicReseller != null && basicReseller.getSports() != null && basicReseller.getSports().size() != 0) {
                    if (register_sport.getSelectedItem() != null) {
                        register_sport.getSelectedItemPosition();
                    }
                }
                // The submitted sports list always holds exactly one empty string, whatever the
                // reseller's sports list contains.
                sports2.add("");


                // profileId is sent empty and regionalData as an empty map.
                String profileId = "";
                RegisterUser params = new RegisterUser(register_username.getText().toString(),
                        null,
                        register_firstname.getText().toString(),
                        register_lastname.getText().toString(),
                        birthDate,
                        register_city.getText().toString(),
                        register_state.getText().toString(),
                        profileId,
                        gender,
                        register_address.getText().toString(),
                        register_phone.getText().toString(),
                        emails,
                        Config.RESELLER_ID,
                        zip,
                        country, sports2,
                        "",
                        regionalData);

                // The button stays disabled until editUser's callback re-enables it on success,
                // error or failure, so repeated taps cannot send overlapping updates.
                register_button.setEnabled(false);
                editUser(params);

            } else {
                ConnectionHelper.showNetworkProblemDialog(ProfileActivity.this);
            }
        }
    }

    public void showDatePickerDialog(View view) {
        // The dismiss listener reads the picker. birthDate takes the picked value before
        // validation, so a rejected date still replaces it, and registerUser validates it again on
        // save.
        AlertDialog alert = Helper.showDateOfBirthDialog(this);
        alert.setOnDismissListener(dialogInterface -> {
            birthDate = Helper.getDateFromDatePicker(alert.findViewById(R.id.register_birth_date_picker));
            validateBirthday(birthDate, true);
        });
    }

    /**
     * Returns whether birthdayMillis is acceptable and, when updateText is true, writes the
     * formatted date into the field. With a configured birthdayField, RegisterValidator decides:
     * INVALID_BELOW_13, INVALID_BELOW_18, INVALID_REQUIRED and INVALID show an alert and return
     * false, and any other state clears the field error and returns true.
     */
    private boolean validateBirthday(long birthdayMillis, boolean updateText) {
        // The fallback cutoff is the current moment minus one day. A birthday twelve hours ago is
        // after the cutoff and is rejected, while one thirty hours ago passes.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.YEAR, 0);
        today.add(Calendar.DATE, -1);
        Date todayDate = today.getTime();

        if (birthdayField != null) {
            BirthdayValidityState birthdayValidityState = RegisterValidator.validateBirthday(birthdayField, birthdayMillis);
            switch (birthdayValidityState) {
                case INVALID_BELOW_13:
                case INVALID_BELOW_18:
                case INVALID_REQUIRED:
                case INVALID:
                    Helper.showAlert(ProfileActivity.this,
                            LocaleHelper.getStringWithLocaleById(R.string.invalid_value,
                                    SharedPreferencesHelper.getSelectedLanguage(), this),
                            LocaleHelper.getStringWithLocaleById(R.string.invalid_value_for_birthdate,
                                    SharedPreferencesHelper.getSelectedLanguage(), this),
                            LocaleHelper.getStringWithLocaleById(R.string.ok,
                                    SharedPreferencesHelper.getSelectedLanguage(), this));
                    return false;
                default:
                    register_birth_date.setError(null);
                    if (updateText) {
                        register_birth_date.setText(ResellerProvider.formatBirthdayDateForReseller(birthdayMillis));
                    }
                    return true;
            }
        }

        // Only this fallback path puts an error on the field; the validator path above shows just
        // the alert.
        if (birthdayMillis > todayDate.getTime()) {
            register_birth_date.setError(getString(R.string.invalid_value));
            Helper.showAlert(ProfileActivity.this,
                    LocaleHelper.getStringWithLocaleById(R.string.invalid_value,
                            SharedPreferencesHelper.getSelectedLanguage(), this),
                    LocaleHelper.getStringWithLocaleById(R.string.invalid_value_for_birthdate,
                            SharedPreferencesHelper.getSelectedLanguage(), this),
                    LocaleHelper.getStringWithLocaleById(R.string.ok,
                            SharedPreferencesHelper.getSelectedLanguage(), this));
            return false;
        }

        register_birth_date.setError(null);
        if (updateText) {
            register_birth_date.setText(ResellerProvider.formatBirthdayDateForReseller(birthdayMillis));
        }
        return true;
    }

    @Override
    public void setSelectedFragment(BackHandledFragment selectedFragment) {
        // Records the fragment reported through BackHandledFragment.BackHandlerInterface in the
        // inherited selectedFragment field.
        this.selectedFragment = selectedFragment;
    }

    /**
     * Replaces the positive button's click listener, so tapping it no longer dismisses the dialog
     * by itself; the dialog closes only after the server accepts the change. getButton returns the
     * button only once the dialog is shown, and this relies on showChangePasswordDialog having
     * shown it.
     */
    public void changePassword() {
        Logger.log("changePassword clicked");
        AlertDialog alert = Helper.showChangePasswordDialog(this);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText oldPasswordView = alert.findViewById(R.id.change_password_old);
                EditText newPasswordAgainView = alert.findViewById(R.id.change_password_new_again);
                EditText newPasswordView = alert.findViewById(R.id.change_password_new);

                // The mismatch check comes before the length check. "abc" typed first and "abd"
                // typed again gives the mismatch error, while "abc12" typed twice fails the
                // six-character minimum. Each error goes on both new-password fields, and the old
                // password is not checked locally.
                if (!newPasswordView.getText().toString().equals(newPasswordAgainView.getText().toString())) {
                    newPasswordView.setError(getString(R.string.password_mismatch));
                    newPasswordAgainView.setError(getString(R.string.password_mismatch));

                } else if (newPasswordView.getText().toString().length() < 6) {
                    newPasswordView.setError(getString(R.string.invalid_value_for_password));
                    newPasswordAgainView.setError(getString(R.string.invalid_value_for_password));

                } else {
                    sendPostToChangePassword(alert, oldPasswordView.getText().toString(), newPasswordView.getText().toString());
                }
            }
        });
    }

    /**
     * Sends the old and new password with the stored access token. Success needs both a 2xx status
     * and a non-null body; then the new password is saved to shared preferences and the dialog
     * closes.
     */
    private void sendPostToChangePassword(AlertDialog dialog, String oldPass, String newPass) {
        Logger.log("change password ");
        AppController.getInstance().getApiInterface().changeUserPassword(SharedPreferencesHelper.getFullAccessToken(), oldPass, newPass).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Helper.showAlert(ProfileActivity.this,
                            LocaleHelper.getStringWithLocaleById(R.string.password_successfully_changed_title,
                                    SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                            LocaleHelper.getStringWithLocaleById(R.string.password_successfully_changed_text,
                                    SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                            LocaleHelper.getStringWithLocaleById(R.string.ok,
                                    SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this));

                    SharedPreferencesHelper.putPassword(newPass);
                    dialog.dismiss();
                } else if (response != null) {
                    // The error body is converted with Retrofit's converter for CustomError.
                    // ErrorCodes.INVALID_OLD_PASSWORD gets its own alert, and any other code gets
                    // a generic server error. A failed conversion or a null result lands in the
                    // catch and shows the generic alert; a second failure there is only logged. In
                    // every error case the password dialog stays open for another try.
                    try {
                        CustomError customError = AppController.getInstance().getApiInterfaceRetrofit().<CustomError>responseBodyConverter(CustomError.class, new Annotation[0]).convert(response.errorBody());
                        if (customError.getCode() == ErrorCodes.INVALID_OLD_PASSWORD) {
                            // incorrect old password
                            AlertDialog alert = Helper.showAlert(ProfileActivity.this,
                                    LocaleHelper.getStringWithLocaleById(R.string.invalid_old_password,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                                    LocaleHelper.getStringWithLocaleById(R.string.invalid_old_password_text,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                                    LocaleHelper.getStringWithLocaleById(R.string.ok,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this));

                            // The alert's OK button gets a listener that dismisses it. A null
                            // alert skips this.
                            if (alert != null) {
                                alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        alert.dismiss();
                                    }
                                });
                            }
                        } else {
                            Helper.showAlert(ProfileActivity.this,
                                    LocaleHelper.getStringWithLocaleById(R.string.server_error,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                                    LocaleHelper.getStringWithLocaleById(R.string.server_error_try_again,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                                    LocaleHelper.getStringWithLocaleById(R.string.ok,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this));
                        }
                    } catch (Exception e) {
                        try {
                            Helper.showAlert(ProfileActivity.this,
                                    LocaleHelper.getStringWithLocaleById(R.string.server_error,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                                    LocaleHelper.getStringWithLocaleById(R.string.server_error_try_again,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                                    LocaleHelper.getStringWithLocaleById(R.string.ok,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this));
                        } catch (Exception f) {
                            Logger.logError(" sendPostToChangePassword exception ", f);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Transport failures show the network dialog and leave the password dialog open.
                ConnectionHelper.showNetworkProblemDialog(ProfileActivity.this);
            }
        });
    }

    /**
     * Sends the edited profile with the stored access token. On success, the username from the
     * form and the returned user are saved to shared preferences, a group analytics event is sent
     * for the returned user, and a success alert is shown. Server errors show a generic alert only
     * when an error body exists. Every outcome, including transport failure, re-enables the submit
     * button.
     */
    public void editUser(RegisterUser params) {
        paramsEditedUser = params;
        ProfileActivity context = this;
        AppController.getInstance().getApiInterface().updateUser(SharedPreferencesHelper.getFullAccessToken(), params).enqueue(new Callback<UserDTO>() {
            @Override
            public void onResponse(Call<UserDTO> call, Response<UserDTO> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SharedPreferencesHelper.putUsername(register_username.getText().toString());
                    SharedPreferencesHelper.putUser(response.body());
                    new FirebaseAnalyticsBundleBuilder().sendSegmentGroup(context, response.body());
                    AlertDialog alert = Helper.showOnlyAlert(ProfileActivity.this,
                            LocaleHelper.getStringWithLocaleById(R.string.successfully_edited_title,
                                    SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                            LocaleHelper.getStringWithLocaleById(R.string.successfully_edited_text,
                                    SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                            LocaleHelper.getStringWithLocaleById(R.string.ok,
                                    SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this));

                    // The success alert's OK button is wired to dismiss it, and a null alert skips
                    // this. Re-enabling the button after the alert lets the user save again.
                    if (alert != null) {
                        alert.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(view -> alert.dismiss());
                    }
                    register_button.setEnabled(true);
                } else {
                    register_button.setEnabled(true);
                    try {
                        if (response != null && response.errorBody() != null) {
                            Helper.showAlert(ProfileActivity.this,
                                    LocaleHelper.getStringWithLocaleById(R.string.server_error,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                                    LocaleHelper.getStringWithLocaleById(R.string.server_error_try_again,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                                    LocaleHelper.getStringWithLocaleById(R.string.ok,
                                            SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this));
                        }
                    } catch (Exception e) {
                        Helper.showAlert(ProfileActivity.this,
                                LocaleHelper.getStringWithLocaleById(R.string.server_error,
                                        SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                                LocaleHelper.getStringWithLocaleById(R.string.server_error_try_again,
                                        SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this),
                                LocaleHelper.getStringWithLocaleById(R.string.ok,
                                        SharedPreferencesHelper.getSelectedLanguage(), ProfileActivity.this));
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDTO> call, Throwable t) {
                register_button.setEnabled(true);
                ConnectionHelper.showNetworkProblemDialog(ProfileActivity.this);
            }
        });
    }
}
