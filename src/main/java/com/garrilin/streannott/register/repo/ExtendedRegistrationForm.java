/*
 * Supplies the field layout for the extended registration screen, tailored per reseller. create
 * captures the reseller id and DTO in an anonymous FormFieldInterface handed to
 * RegistrationFormBuilder; most state methods test the id against a hard-coded list of reseller
 * ids and pick a state, while surname, pin and adult follow ResellerProvider's flags instead. The
 * lists are rebuilt on every call and matched with exact string equality, so an id in no list gets
 * each method's default. Several ids appear in more than one list, so one reseller's form is
 * spread across many methods.
 */
package com.garrilin.streannott.register.repo;

import com.garrilin.streannott.model.reseller.BasicResellerDTO;
import com.garrilin.streannott.register.model.FieldState;
import com.garrilin.streannott.register.model.FieldType;
import com.garrilin.streannott.register.model.NewsletterField;
import com.garrilin.streannott.storage.app.ResellerProvider;

import java.util.Arrays;
import java.util.List;

public class ExtendedRegistrationForm {


    /**
     * resellerId drives most choices; resellerDTO is read only for its sports list. The builder is
     * returned unbuilt.
     */
    public static RegistrationFormBuilder create(String resellerId, BasicResellerDTO resellerDTO){

        return  new RegistrationFormBuilder(
                new RegistrationFormBuilder.FormFieldInterface() {


                    @Override
                    public FieldState setNameState(FieldType type) {
                        //                        if the reseller exception list contains given reseller then do not show (REMOVE), otherwise show mandatory.
                        List<String> resellerExceptions = Arrays.asList(
                                "5ddd27762cdc534feb8b4c44",
                                "63f5c6ef0a184610fd13288f");
                        // Example: one of the two listed ids yields REMOVED; any other id,
                        // including one in no list at all, yields MANDATORY.
                        return  resellerExceptions.contains(resellerId)?
                                FieldState.REMOVED:FieldState.MANDATORY;
                    }

                    @Override
                    public FieldState setSurnameState(FieldType type) {
                        // Depends only on ResellerProvider's last-name flag, not on resellerId.
                        return ResellerProvider.showLastNameOption()? FieldState.MANDATORY:FieldState.REMOVED;
                    }

                    // Email, password and terms are mandatory for every reseller.
                    @Override
                    public FieldState setEmailState(FieldType type) {
                        return FieldState.MANDATORY;
                    }

                    @Override
                    public FieldState setConfirmEmailState(FieldType type) {
//                        if the reseller exception list does NOT contain given reseller then do not show (REMOVE), otherwise show mandatory.
                        List<String> resellerExceptions = Arrays.asList("5ddd27762cdc534feb8b4c44");
                        // The one listed id is also in the name and gender removal lists, so that
                        // reseller enters email twice but gives no name.
                        return  resellerExceptions.contains(resellerId)?
                                FieldState.MANDATORY:FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setPasswordState(FieldType type) {
                        return FieldState.MANDATORY;
                    }

                    @Override
                    public FieldState setConfirmPasswordState(FieldType type) {
//                        if the reseller exception list contains given reseller then do not show (REMOVE), otherwise show mandatory.
                        List<String> resellerExceptions = Arrays.asList("62559657e4b0dddfab49bac5",
                                "611fd870e4b03ec37aae6e5e",
                                "595fb4a19738050117aa4427");
                        // Default is MANDATORY, so confirm password is asked for unless the id is
                        // one of the three listed.
                        return  resellerExceptions.contains(resellerId)?
                                FieldState.REMOVED:FieldState.MANDATORY;
                    }

                    @Override
                    public FieldState setGenderState(FieldType type) {
//                        if the reseller exception list contains given reseller then do not show (REMOVE), otherwise show mandatory.
                        List<String> resellerExceptions = Arrays.asList(
                                "5d5f122d2cdcdc3478f9c924",
                                        "5ddd27762cdc534feb8b4c44",

                                        "5d6482132cdcadcc43a5b05d",
                                        "615dd6ece4b082897c622334",
                                        "5f289a29bdcfc90d56b2d7c1",
                                        "595fb4a19738050117aa4427",
                                        "62559657e4b0dddfab49bac5",
                                        "611fd870e4b03ec37aae6e5e",
                                        "613fa9a7e4b0ee1171b95105",
                                        "61f05370e4b0bafec810eb25",
                                        "63f5c6ef0a184610fd13288f"
                        );
                        // The list holds eleven ids; gender is mandatory for all others.
                        return  resellerExceptions.contains(resellerId)?
                                FieldState.REMOVED:FieldState.MANDATORY;
                    }

                    @Override
                    public FieldState setAgeRangeState(FieldType type) {
//                        if the reseller exception list does NOT contain given reseller then do not show (REMOVE), otherwise show optional.
                        List<String> resellerExceptions = Arrays.asList("609d7245e4b07d94f6a1986b");
                        // Age range can only be OPTIONAL or REMOVED, never MANDATORY; a single id
                        // gets it.
                        return  resellerExceptions.contains(resellerId)?
                                FieldState.OPTIONAL:FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setBirthdayState(FieldType type) {
//                        if the reseller exception list contains given reseller then show mandatory, otherwise do not show (REMOVE).
                        List<String> resellerExceptions = Arrays.asList("615dd6ece4b082897c622334","61662f3dbacc076978213f95");
                        // Two ids get a mandatory birthday; only one of them also gets the 13 age
                        // requirement below, the other gets -1.
                        return  resellerExceptions.contains(resellerId)?  FieldState.MANDATORY:FieldState.REMOVED;
                    }

                    @Override
                    public int getAgeRequirement() {
//                        if the reseller exception list contains given reseller then 13.
                        List<String> resellerExceptions = Arrays.asList("61662f3dbacc076978213f95");
                        // Returns -1 for every other reseller, including the second id with a
                        // mandatory birthday. The id that gets 13 is in setBirthdayState's list,
                        // so its age requirement always comes with a mandatory birthday field.
                        return  resellerExceptions.contains(resellerId)?  13:-1;
                    }

                    @Override
                    public NewsletterField getNewsletterField() {

                        // Checks four id groups in order and returns on the first match; the
                        // variable is reused for each group.
                        List<String> resellerIntelExceptions = Arrays.asList("61662f3dbacc076978213f95");
                        if (resellerIntelExceptions.contains(resellerId)){
                            // Pre-checked and optional with INTELIGENCIA text; this is the same id
                            // that gets the 13 age requirement.
                            return  new NewsletterField(NewsletterField.Description.INTELIGENCIA,true, FieldState.OPTIONAL);
                        }
                        resellerIntelExceptions = Arrays.asList("61316705e4b0295f87dae396");
                        if (resellerIntelExceptions.contains(resellerId)){
                            return  new NewsletterField(NewsletterField.Description.NORMAL,true, FieldState.OPTIONAL);
                        }
                        resellerIntelExceptions = Arrays.asList("61f05370e4b0bafec810eb25");
                        if (resellerIntelExceptions.contains(resellerId)){
                            // Optional but unchecked, with BEST_TO_WATCH text.
                            return  new NewsletterField(NewsletterField.Description.BEST_TO_WATCH, false, FieldState.OPTIONAL);
                        }
                        resellerIntelExceptions = Arrays.asList(
                                "5d6482132cdcadcc43a5b05d",
                                "5f289a29bdcfc90d56b2d7c1");
                        if (resellerIntelExceptions.contains(resellerId)){
                            // Example: the id that can also get year and sports lands here, giving
                            // an optional, unchecked NORMAL box.
                            return  new NewsletterField(NewsletterField.Description.NORMAL, false, FieldState.OPTIONAL);
                        }
                        // Unlisted resellers get a removed field, which NewsletterField keeps
                        // unchecked.
                        return new NewsletterField(NewsletterField.Description.NORMAL,false,FieldState.REMOVED);
                    }

                    @Override
                    public FieldState setCountryState(FieldType type) {
//                        if the reseller exception list contains given reseller then do not show (REMOVE), otherwise show mandatory.

                        List<String> resellerExceptions = Arrays.asList(
                                "5ddd27762cdc534feb8b4c44",
                                        "595fb4a19738050117aa4427",
                                        "62559657e4b0dddfab49bac5",
                                        "611fd870e4b03ec37aae6e5e",
                                        "61f05370e4b0bafec810eb25",
                                        "63f5c6ef0a184610fd13288f");
                        // Removal is tested before the optional list, so an id in both groups
                        // would be removed.
                        if (resellerExceptions.contains(resellerId)){
                            return FieldState.REMOVED;
                        }
                        resellerExceptions = Arrays.asList(
                                "613fa9a7e4b0ee1171b95105");
                        if (resellerExceptions.contains(resellerId)){
                            // Country is optional for the single id in this list and mandatory for
                            // any id in neither list.
                            return FieldState.OPTIONAL;
                        }
                        return FieldState.MANDATORY;
                    }

                    @Override
                    public FieldState setSportsState(FieldType type) {
                        // The null and empty checks run first, so getSports is never called on a
                        // null DTO; all four conditions must hold for OPTIONAL. Example: the
                        // matching id with an empty sports list still gets REMOVED.
                        return (resellerDTO != null &&
                                resellerDTO.getSports() != null &&
                                resellerDTO.getSports().size() > 0 &&
                                resellerId.equals("5f289a29bdcfc90d56b2d7c1")) ? FieldState.OPTIONAL:FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setPinState(FieldType type) {
                        // Pin follows ResellerProvider.requiresPin() rather than resellerId.
                        return ResellerProvider.requiresPin() ? FieldState.MANDATORY:FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setTermsState(FieldType type) {
                        return FieldState.MANDATORY;
                    }

                    @Override
                    public FieldState setAdultState(FieldType type) {
                        // Uses the same requiresPin flag as the pin field, so adult and pin are
                        // shown or removed together, both as mandatory.
                        return ResellerProvider.requiresPin() ? FieldState.MANDATORY:FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setCodeState(FieldType type) {
                        // Code is removed for every reseller.
                        return FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setActorState(FieldType type) {
//                        if the reseller exception list contains given reseller then show optional, otherwise do not show (REMOVE).
                        List<String> resellerExceptions = Arrays.asList("61f05370e4b0bafec810eb25");
                        // Only this id gets an optional actor field; it is also in the gender,
                        // country and phone removal lists.
                        return  resellerExceptions.contains(resellerId)?
                                FieldState.OPTIONAL:FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setYearState(FieldType type) {
//                        if the reseller exception list contains given reseller then show optional, otherwise do not show (REMOVE).
                        List<String> resellerExceptions = Arrays.asList("5f289a29bdcfc90d56b2d7c1");
                        // Year can be optional for this single id and is removed otherwise; the
                        // same id is the only one that can get sports.
                        return  resellerExceptions.contains(resellerId)?
                                FieldState.OPTIONAL:FieldState.REMOVED;
                    }

                    @Override
                    public FieldState setPhoneState(FieldType type) {
//                        if the first exception list contains given reseller then show mandatory, if the second one does then do not show (REMOVE), otherwise show optional.
                        List<String> resellerExceptions = Arrays.asList(
                                "5ddd27762cdc534feb8b4c44",
                                        "5d5f122d2cdcdc3478f9c924",
                                        "5d6482132cdcadcc43a5b05d");
                        // Mandatory is checked first, so the first list outranks the second when
                        // an id is in both.
                        if (resellerExceptions.contains(resellerId)){
                            return  FieldState.MANDATORY;
                        }
                        resellerExceptions = Arrays.asList(
                                "5f289a29bdcfc90d56b2d7c1",
                                "615dd6ece4b082897c622334",
                                "62559657e4b0dddfab49bac5",
                                "611fd870e4b03ec37aae6e5e",
                                "595fb4a19738050117aa4427",
                                "63f5c6ef0a184610fd13288f",
                                "61f05370e4b0bafec810eb25");
                        // Example: an id in neither list, such as the one with the 13 age
                        // requirement, gets an optional phone.
                        return  resellerExceptions.contains(resellerId)?
                                FieldState.REMOVED:FieldState.OPTIONAL;
                    }


                }

        );
    }


}
