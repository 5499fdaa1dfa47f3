/*
 * Callback with two upload results: a UserDTO, or a Gson JsonObject for the account profile image.
 */
package com.garrilin.streannott.listener;

import com.garrilin.streannott.model.user.UserDTO;
import com.google.gson.JsonObject;

public interface OnImageUploadCallback {
    void uploaded(UserDTO user);

    void uploadedAccountProfileImage(JsonObject uploadedImage);
}
