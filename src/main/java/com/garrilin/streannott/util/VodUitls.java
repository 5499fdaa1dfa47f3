package com.garrilin.streannott.util;

import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.content.CategoryInfo;
import com.garrilin.streannott.model.content.Info;
import com.garrilin.streannott.model.content.SerieName;
import com.garrilin.streannott.model.content.VideoOnDemandInfo;

import java.util.List;

/**
 * Picks the translation of a VOD's texts for the selected language: the entry whose code matches
 * it (in any case), else the first entry, else null.
 */
public class VodUitls {

    private interface Coded<T> {
        String code(T item);
    }

    private static <T> T find(List<T> items, Coded<T> coded) {
        if (items == null || items.isEmpty()) {
            return null;
        }
        String language = SharedPreferencesHelper.getSelectedLanguage();
        for (T item : items) {
            if (item != null && language.equalsIgnoreCase(coded.code(item))) {
                return item;
            }
        }
        return items.get(0);
    }

    public static SerieName findSerieNameInfo(List<SerieName> serieNames) {
        return find(serieNames, SerieName::getLanguageCode);
    }

    public static VideoOnDemandInfo findVideoOnDemandInfo(List<VideoOnDemandInfo> infos) {
        return find(infos, VideoOnDemandInfo::getLanguageCode);
    }

    public static Info findFeatureContentInfo(List<Info> infos) {
        return find(infos, Info::getLanguageCode);
    }

    /**
     * The category's English name (for analytics), else its first name, else "".
     */
    public static String findCategoryNameEnglish(Category category) {
        if (category == null || category.getCategoryInfos() == null) {
            return "";
        }
        CategoryInfo info = category.getEnglishCategoryInfo();
        return info.getName() != null ? info.getName() : "";
    }
}
