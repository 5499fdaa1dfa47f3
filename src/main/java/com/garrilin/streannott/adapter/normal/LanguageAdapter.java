/*
 * Fills one list row per language with an optional flag image, a translated name drawn in the
 * given foreground color, and a check mark shown only on the language saved in shared preferences.
 * The constructor reads the saved language code and builds one checkbox tint list, and getView
 * reuses both for every row. Each row caches its view lookups in a ViewHolder stored in the row's
 * tag. Because the saved language is read only at construction, a later change shows only after a
 * new adapter is built.
 */
package com.garrilin.streannott.adapter.normal;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.garrilin.streannott.R;
import com.garrilin.streannott.model.misc.ColorVal;
import com.garrilin.streannott.model.reseller.LanguageDTO;
import com.garrilin.streannott.util.LocaleHelper;
import com.garrilin.streannott.util.Logger;
import com.garrilin.streannott.util.SharedPreferencesHelper;

public class LanguageAdapter extends ArrayAdapter<LanguageDTO> {
    private final Context context;
    private final ColorStateList colorStateList;
    private ColorVal foregroundColor;
    /**
     * Read once in the constructor and compared case-insensitively with each row's code, so "EN"
     * and "en" mark the same row.
     */
    private String currentLanguage;
    /**
     * When true, a row shows a flag whenever its entry has a non-blank image URL; the constructor
     * sets it to true.
     */
    private boolean showFlag;

    public LanguageAdapter(Context context, ColorVal foregroundColor, String buttonColor, String altButtonColor) {
        super(context, 0);
        this.context = context;
        this.foregroundColor = foregroundColor;
        currentLanguage = SharedPreferencesHelper.getSelectedLanguage();
        Logger.log("currentLanguage : " + currentLanguage);

        // The custom color is used only when both strings are non-empty; if either is empty, the
        // checked state uses the default theme color resource instead. altButtonColor takes part
        // only in this check, and unchecked boxes are gray in both cases.
        if (TextUtils.isEmpty(buttonColor) || TextUtils.isEmpty(altButtonColor)) {
            colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{
                            Color.GRAY,
                            Color.parseColor(context.getResources().getString(R.color.default_theme_color))
                    }
            );
        } else {
            colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    },
                    new int[]{
                            Color.GRAY,
                            Color.parseColor(buttonColor)
                    }
            );
        }
        showFlag = true;
    }


    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        LanguageDTO selectLanguageDTO = getItem(position);
        ViewHolder holder;
        View vi = convertView;
        // A row is inflated and its holder stored in the tag only when nothing is recycled. A
        // recycled row yields its holder from the tag, so every branch below sets visibility both
        // ways to clear what the previous entry left.
        if (vi == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            vi = inflater.inflate(R.layout.item_language, parent, false);
            holder = new ViewHolder(vi);
            vi.setTag(holder);
        } else holder = (ViewHolder) vi.getTag();
        if (showFlag) {
            // Null, empty or whitespace-only URLs count as missing and hide the image rather than
            // being handed to Picasso.
            if (selectLanguageDTO.getImage() != null && !selectLanguageDTO.getImage().trim().equals("")) {
                holder.language_image.setVisibility(View.VISIBLE);
                Picasso.get()
                        .load(selectLanguageDTO.getImage())
                        .into(holder.language_image);
            } else {
                holder.language_image.setVisibility(View.GONE);
            }
        }else{
            holder.language_image.setVisibility(View.GONE);
        }



        // The stored name is not shown directly; LocaleHelper maps it, using the row's context, to
        // the text set below.
        String translatedLangName = LocaleHelper.translateLanguage(holder.language_image.getContext(), selectLanguageDTO.getName());
        holder.language_name.setTextColor(foregroundColor.getVal());
        holder.language_name.setText(translatedLangName);
        holder.selected_language.setButtonTintList(colorStateList);


        // Only the row whose code matches the saved language shows a checked box; every other row
        // hides it, and a null code never matches.
        if (selectLanguageDTO.getLanguageCode() != null && selectLanguageDTO.getLanguageCode().equalsIgnoreCase(currentLanguage)) {
            holder.selected_language.setChecked(true);
            holder.selected_language.setVisibility(View.VISIBLE);
        } else {
            holder.selected_language.setChecked(false);
            holder.selected_language.setVisibility(View.GONE);
        }

        return vi;
    }

    public static class ViewHolder {
        private final ImageView language_image;
        private final TextView language_name;
        private final RelativeLayout language_wrapper;
        private final CheckBox selected_language;

        public ViewHolder(View parent) {
            language_image = parent.findViewById(R.id.language_image);
            language_name = parent.findViewById(R.id.language_name);
            language_wrapper = parent.findViewById(R.id.language_wrapper);
            selected_language = parent.findViewById(R.id.selected_language);
        }
    }
}
