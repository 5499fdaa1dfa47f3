/*
 * Binds one category header row in a RecyclerView: it shows the category title with colors and
 * font from the app layout, and a "view all" label. populateViewHolder stores the layout, content
 * and interactor in fields that the later setup methods read, so it must run before any of them. A
 * tap on "view all" builds a CategoryViewBundle from the bound content and passes it to the
 * interactor.
 */
package com.garrilin.streannott.application_layout.category_header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.R;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.Info;
import com.garrilin.streannott.model.misc.CategoryViewBundle;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.storage.app.FontConfig;

public class CategoryHeaderViewHolder extends RecyclerView.ViewHolder implements CategoryHeader {
    public static String TAG = CategoryHeaderViewHolder.class.getSimpleName();

    private final FrameLayout container;
    private final TextView titleTv;
    private final TextView viewAllTv;
    private CategoryViewAllInteractor interactor;
    private FeaturedContentDTO content;
    private AppLayout appLayout;

    public CategoryHeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        titleTv = itemView.findViewById(R.id.category_header_title_tv);
        viewAllTv = itemView.findViewById(R.id.category_header_view_all);
        container = itemView.findViewById(R.id.category_header_wrapper);
    }

    /**
     * The three fields are assigned before the setup calls because setCategoryTitle and the click
     * lambda read them. A rebind replaces all three, so a recycled holder always reflects its
     * latest item.
     */
    public void populateViewHolder(Context context,
                                   AppLayout appLayout,
                                   FeaturedContentDTO content,
                                   CategoryViewAllInteractor interactor) {
        this.interactor = interactor;
        this.content = content;
        this.appLayout = appLayout;

        // The background uses the category title background color, while "view all" shares the
        // category title color with the title itself.
        setBackground(appLayout.getCategoryTitleBackgroundColor());
        setViewAllColor(appLayout.getCategoryTitleColor());
        setViewAllClick(content, appLayout);
        setCategoryTitle();
        setSizing();
        setFont();
    }

    /**
     * The bundle is built at tap time, not at bind time, from the content and layout captured
     * here. Its Category is a fresh empty object, so the fragment falls back to the bundle's own
     * id, name and image type. The name becomes "" when the content has no Info.
     */
    private void setViewAllClick(FeaturedContentDTO content, AppLayout appLayout) {
        viewAllTv.setOnClickListener(v -> setViewAllClick(new CategoryViewBundle
                .Builder(new Category())
                .addTextColor(appLayout.getTitleColor())
                .addBackgroundColor(appLayout.getMainBackgroundColor())
                .addId(content.getId())
                .addName(content.getInfo() != null ? content.getInfo().getName() : "")
                .addImageType(content.getCategoryImageType())
                .build()));
    }

    public void setCategoryTitle() {
        setTitleColor(appLayout.getCategoryTitleColor());
        setTitleText(content.getInfo());
    }

    /**
     * A null Info or an empty name clears the text, so a recycled row never keeps the previous
     * item's title.
     */
    private void setTitleText(Info info) {
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            titleTv.setText(info.getName());
        } else {
            titleTv.setText("");
        }
    }

    /**
     * An empty hex is skipped, and Color.parseColor throwing on a malformed value is swallowed. In
     * both cases the text keeps its current color.
     */
    private void setTitleColor(String hex) {
        try {
            if (!TextUtils.isEmpty(hex)) {
                titleTv.setTextColor(Color.parseColor(hex));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same guard as setTitleColor: an empty or unparsable hex leaves the wrapper's background as
     * it was.
     */
    private void setBackground(String hex) {
        try {
            if (!TextUtils.isEmpty(hex)) {
                container.setBackgroundColor(Color.parseColor(hex));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Inflates with attachToRoot false, because the RecyclerView attaches the item view itself.
     */
    public static CategoryHeaderViewHolder inflateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_header, parent, false);
        return new CategoryHeaderViewHolder(v);
    }

    @Override
    public void setSizing() {
    }

    @Override
    public void setFont() {
        // With no configured category font, both views keep their current typeface. The title
        // alone is drawn bold.
        Typeface typeface = FontConfig.getCategoryFont();
        if (typeface != null) {
            titleTv.setTypeface(typeface, Typeface.BOLD);
            viewAllTv.setTypeface(typeface);
        }
    }

    @Override
    public void setViewAllColor(String hex) {
        try {
            if (!TextUtils.isEmpty(hex)) {
                viewAllTv.setTextColor(Color.parseColor(hex));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void setViewAllClick(CategoryViewBundle categoryViewBundle) {
        // Forwards to the interactor set in populateViewHolder.
        interactor.onViewAllClick(categoryViewBundle);
    }


}
