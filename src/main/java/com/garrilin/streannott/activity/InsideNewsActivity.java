/*
 * Shows one FeaturedContentDTO passed as a serializable extra: an optional image loaded by
 * Picasso, then its name and description in a vertical column inside a scroll view. The static
 * getIntent builds the starting intent with the item under the same key that onCreate reads back.
 */
package com.garrilin.streannott.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;

/**
 * One news item found by search: its image, title and text.
 */
public class InsideNewsActivity extends BaseActivity {

    /**
     * The one key used both to write and to read the item.
     */
    private static final String ARG_NEWS = "news";

    /**
     * Overloads Activity.getIntent() rather than overriding it, since the parameters differ;
     * onCreate still calls the no-argument version.
     */
    public static Intent getIntent(Context context, FeaturedContentDTO news) {
        Intent intent = new Intent(context, InsideNewsActivity.class);
        intent.putExtra(ARG_NEWS, news);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FeaturedContentDTO news = (FeaturedContentDTO) getIntent().getSerializableExtra(ARG_NEWS);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(page);
        setContentView(scrollView);
        // With no item, the screen stays an empty scroll view instead of failing.
        if (news == null) {
            return;
        }
        // The image view is added only when there is an image URL, so an item without one shows no
        // empty space.
        if (!TextUtils.isEmpty(news.getImage())) {
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            page.addView(image);
            Picasso.get().load(news.getImage()).into(image);
        }
        TextView title = new TextView(this);
        title.setText(news.getName());
        page.addView(title);
        TextView text = new TextView(this);
        text.setText(news.getDescription());
        page.addView(text);
    }
}
