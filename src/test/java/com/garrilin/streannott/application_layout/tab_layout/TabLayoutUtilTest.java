/*
 * Tests TabLayoutUtil on content parsed from JSON with Gson. transform turns the percentages in
 * the layout data into pixel sizes for a given screen height. filter rewires a producer layout:
 * the layouts that follow it are taken out of the list and attached to the producer's items as
 * sub-layouts, one per item.
 */
package com.garrilin.streannott.application_layout.tab_layout;

import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.TabLayoutContent;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

/** The sizes and the producer-layout wiring that the main screen's tab layout is built with (job 14). */
public class TabLayoutUtilTest {

    @Test
    public void transformSizesTabsBannerAndRowsFromTheScreenHeight() {
        TabLayoutContent content = new Gson().fromJson("{\"tabsPercent\": 10, \"featuredContentPercent\": 30, \"layouts\": [{\"id\": \"l\","
                + " \"categories\": [{\"id\": \"c\", \"imagePercentage\": 10, \"titlePercentage\": 5, \"titleFontPercentage\": 8,"
                + " \"content\": [{\"id\": \"v\", \"width\": 300, \"height\": 150}]}]}]}", TabLayoutContent.class);

        // With a screen height of 1000, tabs at 10 percent become 100 and the featured banner at
        // 30 percent becomes 300.
        TabLayoutUtil.transform(content, 1000);

        assertEquals(100, content.getTabsHeightX());
        assertEquals(300, content.getFeaturedContentHeightX());
        // The row's height of 150 is the image's 100 plus the title's 50. The font's 8 percent
        // would be 80, which is cut down to the title's 50.
        Category row = content.getLayouts().get(0).getCategories().get(0);
        // 10 % of 1000 high, as wide as the first item's 2:1 shape; the font is capped at the title's 5 %.
        assertEquals(Arrays.asList(100, 200, 50, 50, 150), Arrays.asList(row.getImageHeightX(), row.getImageWidthX(),
                row.getTitleHeightX(), row.getTitleFontHeightX(), row.getHeightX()));
    }

    @Test
    public void filterMakesTheLayoutsAfterAProducerItsItemsSubLayouts() {
        // A producer layout with two items, followed by three more layouts.
        TabLayoutContent content = new Gson().fromJson("{\"layouts\": [{\"id\": \"p\", \"producerLayout\": true,"
                + " \"categories\": [{\"id\": \"c\", \"type\": \"layout\", \"content\": [{\"id\": \"i1\"}, {\"id\": \"i2\"}]}]},"
                + " {\"id\": \"a\"}, {\"id\": \"b\"}, {\"id\": \"rest\"}]}", TabLayoutContent.class);

        List<AppLayout> layouts = TabLayoutUtil.filter(content).getLayouts();

        // a and b are used up by the two items and leave the list, while rest, with no item left
        // for it, stays.
        assertEquals(Arrays.asList("p", "rest"), Arrays.asList(layouts.get(0).getId(), layouts.get(1).getId()));
        Category producer = layouts.get(0).getCategories().get(0);
        assertEquals("a", producer.getContent().get(0).getSubAppLayoutX().getId());
        assertEquals("b", producer.getContent().get(1).getSubAppLayoutX().getId());
        // The second item's type is changed to the local featured sub-layout type when its
        // sub-layout is attached.
        assertEquals("sub_layout_local_featured_type", producer.getContent().get(1).getType());
    }

    @Test
    public void filterConnectsAProducerThatIsNotTheFirstLayout() {
        // Same as above, but a plain layout comes before the producer.
        TabLayoutContent content = new Gson().fromJson("{\"layouts\": [{\"id\": \"top\"}, {\"id\": \"p\", \"producerLayout\": true,"
                + " \"categories\": [{\"id\": \"c\", \"type\": \"layout\", \"content\": [{\"id\": \"i1\"}, {\"id\": \"i2\"}]}]},"
                + " {\"id\": \"a\"}, {\"id\": \"b\"}, {\"id\": \"rest\"}]}", TabLayoutContent.class);

        List<AppLayout> layouts = TabLayoutUtil.filter(content).getLayouts();

        // The layout before the producer is kept in place. Matching starts right after the
        // producer, so a and b are still taken in order.
        assertEquals(Arrays.asList("top", "p", "rest"), layouts.stream().map(AppLayout::getId).collect(Collectors.toList()));
        Category producer = layouts.get(1).getCategories().get(0);
        assertEquals("a", producer.getContent().get(0).getSubAppLayoutX().getId());
        assertEquals("b", producer.getContent().get(1).getSubAppLayoutX().getId());
    }
}
