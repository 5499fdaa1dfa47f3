/*
 * Converts list and object columns for Room by routing every converter through two helpers, toJson
 * and fromJson, which pass null straight through. Room picks a converter by its parameter and
 * return types, so each stored type needs its own pair, one method for each direction. List
 * readers pass a TypeToken so Gson knows the element type; without it, Gson would return its own
 * map objects instead of the DTOs. Because the stored JSON uses Gson's field names, renaming a
 * field in a stored class makes rows written earlier read that field back as null.
 */
package com.garrilin.streannott.storage;

import androidx.room.TypeConverter;

import com.garrilin.streannott.cableoperator.model.CableOperatorUserDTOInfo;
import com.garrilin.streannott.model.content.AppLayout;
import com.garrilin.streannott.model.content.Category;
import com.garrilin.streannott.model.reseller.AppSettingsInfoDTO;
import com.garrilin.streannott.model.reseller.DataInfo;
import com.garrilin.streannott.model.reseller.FeaturedContentDTO;
import com.garrilin.streannott.model.reseller.HelpDTO;
import com.garrilin.streannott.model.reseller.LanguageDTO;
import com.garrilin.streannott.model.reseller.PlansIntroDetailsDTO;
import com.garrilin.streannott.model.reseller.SelfieAdMessageInfo;
import com.garrilin.streannott.model.reseller.YoutubeVideos;
import com.garrilin.streannott.model.user.AccountProfile;
import com.garrilin.streannott.model.user.ServiceDTO;
import com.garrilin.streannott.model.user.UserOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Room type converters for the columns that hold lists and nested objects. Each value is stored
 * as JSON text written and read by Gson, so a value read back has the fields it was stored with.
 * A null value is stored as NULL, and NULL reads back as null.
 */
public class Converters {

    /**
     * A single shared instance; Gson instances are documented as thread-safe, so Room may call
     * these from any thread.
     */
    private static final Gson GSON = new Gson();

    private static String toJson(Object value) {
        // A null value stays null, so it is stored as SQL NULL rather than the text "null". An
        // empty list is stored as "[]" and reads back as an empty list, not as null.
        return value == null ? null : GSON.toJson(value);
    }

    private static <T> T fromJson(String json, Type type) {
        // The cast to T is unchecked: the Type passed must match the caller's return type, or the
        // mismatch only shows as a ClassCastException where the value is used.
        return json == null ? null : GSON.<T>fromJson(json, type);
    }

    @TypeConverter
    public static String fromStringList(List<String> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<String> toStringList(String value) {
        // The anonymous subclass keeps List<String> available at run time; ["a","b"] is stored as
        // the text ["a","b"] and read back as the same two strings.
        return fromJson(value, new TypeToken<List<String>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromLanguage(LanguageDTO value) {
        return toJson(value);
    }

    @TypeConverter
    public static LanguageDTO toLanguage(String value) {
        // A non-generic class is enough here, since Gson reads the fields from LanguageDTO itself.
        return fromJson(value, LanguageDTO.class);
    }

    @TypeConverter
    public static String fromLanguageList(List<LanguageDTO> value) {
        // Separate from the single LanguageDTO pair because Room tells them apart by the declared
        // type.
        return toJson(value);
    }

    @TypeConverter
    public static List<LanguageDTO> toLanguageList(String value) {
        return fromJson(value, new TypeToken<List<LanguageDTO>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromFeaturedContent(FeaturedContentDTO value) {
        return toJson(value);
    }

    @TypeConverter
    public static FeaturedContentDTO toFeaturedContent(String value) {
        // Goes with fromFeaturedContentDTOList's pair, which stores a list of the same class in a
        // different column type.
        return fromJson(value, FeaturedContentDTO.class);
    }

    @TypeConverter
    public static String fromSelfieAdsMessageInfosList(List<SelfieAdMessageInfo> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<SelfieAdMessageInfo> toSelfieAdsMessageInfosList(String value) {
        return fromJson(value, new TypeToken<List<SelfieAdMessageInfo>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromPlansIntroDetailsDTO(PlansIntroDetailsDTO value) {
        return toJson(value);
    }

    @TypeConverter
    public static PlansIntroDetailsDTO toPlansIntroDetailsDTO(String value) {
        return fromJson(value, PlansIntroDetailsDTO.class);
    }

    @TypeConverter
    public static String fromAccountProfileList(List<AccountProfile> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<AccountProfile> toAccountProfileList(String value) {
        return fromJson(value, new TypeToken<List<AccountProfile>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromAppLayoutList(List<AppLayout> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<AppLayout> toAppLayoutList(String value) {
        return fromJson(value, new TypeToken<List<AppLayout>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromAppSettingsInfoDTOList(List<AppSettingsInfoDTO> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<AppSettingsInfoDTO> toAppSettingsInfoDTOList(String value) {
        return fromJson(value, new TypeToken<List<AppSettingsInfoDTO>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromCableOperatorUserDTOInfoList(List<CableOperatorUserDTOInfo> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<CableOperatorUserDTOInfo> toCableOperatorUserDTOInfoList(String value) {
        return fromJson(value, new TypeToken<List<CableOperatorUserDTOInfo>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromCategoryList(List<Category> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<Category> toCategoryList(String value) {
        return fromJson(value, new TypeToken<List<Category>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromDataInfoList(List<DataInfo> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<DataInfo> toDataInfoList(String value) {
        return fromJson(value, new TypeToken<List<DataInfo>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromFeaturedContentDTOList(List<FeaturedContentDTO> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<FeaturedContentDTO> toFeaturedContentDTOList(String value) {
        return fromJson(value, new TypeToken<List<FeaturedContentDTO>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromHelpDTOList(List<HelpDTO> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<HelpDTO> toHelpDTOList(String value) {
        return fromJson(value, new TypeToken<List<HelpDTO>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromServiceDTOList(List<ServiceDTO> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<ServiceDTO> toServiceDTOList(String value) {
        return fromJson(value, new TypeToken<List<ServiceDTO>>() {
        }.getType());
    }

    @TypeConverter
    public static String fromUserOptions(UserOptions value) {
        return toJson(value);
    }

    @TypeConverter
    public static UserOptions toUserOptions(String value) {
        // The stored text holds only the fields UserOptions had when it was written; fields added
        // to the class later read back with Gson's defaults.
        return fromJson(value, UserOptions.class);
    }

    @TypeConverter
    public static String fromYoutubeVideosList(List<YoutubeVideos> value) {
        return toJson(value);
    }

    @TypeConverter
    public static List<YoutubeVideos> toYoutubeVideosList(String value) {
        // Like every list reader, this returns null for a NULL column, so callers that iterate
        // must check for null first.
        return fromJson(value, new TypeToken<List<YoutubeVideos>>() {
        }.getType());
    }
}
