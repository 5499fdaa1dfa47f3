/*
 * Shows the "view more" tile at the end of a category row. It is a text view with the row's image
 * height, and its width too when non-zero, drawn with text and a rectangular outline in the
 * foreground colour. The outline drawable is built once per holder in the constructor and reused
 * by every bind. Clicking the tile builds a CategoryViewBundle from the AppLayout colours and the
 * item's id, name and image type, then hands it to the CategoryViewAllInteractor.
 */
package com.garrilin.streannott.application_layout.adapter.category_content;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilin.streannott.application_layout.category_header.CategoryViewAllInteractor;
import com.garrilin.streannott.databinding.ItemViewMoreBinding;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.misc.CategoryViewBundle;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

public class ViewMoreViewHolder extends RecyclerView.ViewHolder {

    private int height;
    private int width;

    private CategoryViewAllInteractor interactor;

    private ItemViewMoreBinding binding;

    /**
     * Resolved once by the adapter and used for both the text and the outline.
     */
    private int foregroundColor;
    private Drawable background;
    private AppLayout appLayout;

    public static ViewMoreViewHolder createViewHolder(int height,
                                                      int width,
                                                      int viewMoreForegroundColor,
                                                      AppLayout appLayout,
                                                      CategoryViewAllInteractor interactor,
                                                      ViewGroup parent) {
        ItemViewMoreBinding binding = ItemViewMoreBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewMoreViewHolder(height, width, viewMoreForegroundColor, appLayout, interactor, binding);
    }

    private ViewMoreViewHolder(int height, int width,
                               int viewMoreForegroundColor,
                               AppLayout appLayout,
                               CategoryViewAllInteractor interactor,
                               ItemViewMoreBinding binding) {
        super(binding.getRoot());
        this.height = height;
        this.width = width;
        this.binding = binding;
        this.foregroundColor = viewMoreForegroundColor;
        this.interactor = interactor;
        this.appLayout = appLayout;
        // Built once per holder and shared across binds. With STROKE style only a 10-pixel border
        // in the foreground colour is painted and the inside stays transparent. RectShape draws
        // over the drawable's bounds, which follow the view's size.
        ShapeDrawable background = new ShapeDrawable();

        RectShape innerRect = new RectShape();
        background.setShape(innerRect);
        background.getPaint().setColor(viewMoreForegroundColor);
        background.getPaint().setStrokeWidth(10f);
        background.getPaint().setStyle(Paint.Style.STROKE);
        this.background = background;
    }


    public void bind(FeaturedContentDTO item) {
        // A width of 0 leaves the width from the inflated layout in place.
        if (width != 0) {
            binding.itemViewMoreTv.setWidth(width);
        }
        binding.itemViewMoreTv.setHeight(height);
        binding.itemViewMoreTv.setTextColor(foregroundColor);
        binding.itemViewMoreTv.setBackground(background);
        // The listener is replaced on each bind, so it always captures the item currently bound.
        binding.itemViewMoreTv.setOnClickListener((v) -> {
            // A fresh, empty Category is the base; only the fields added here are filled in.
            CategoryViewBundle viewBundle = new CategoryViewBundle.Builder(new Category())
                    .addTextColor(appLayout.getTitleColor())
                    .addBackgroundColor(appLayout.getMainBackgroundColor())
                    .addId(item.getId())
                    .addName(item.getInfo() != null ? item.getInfo().getName() : "")
                    .addImageType(item.getCategoryImageType())
                    .build();
            interactor.onViewAllClick(viewBundle);
        });
    }
}
