/*
 * Callback that is handed a list of NotificationDTO items in a single call.
 */
package com.garrilin.streannott.interfaces;

import com.garrilin.streannott.model.user.NotificationDTO;

import java.util.List;

public interface GetNotificationInterface {
    void getNotificationsResponse(List<NotificationDTO> notificationDTOList);
}
