/*
 * Plain holder for four string fields describing a case notification, with no validation.
 * NotificationUtils.showNotiClick shows the dealer name as the notification text and hands the
 * notification type to the order observer.
 */
package com.selmenix.app.jpush;

public class GetOrderIdItem {
    /**
     * JpushTestUtils sets this to "2", and NotificationUtils passes it to
     * OrderObserverService.setData.
     */
    private String caseNotificationType;

    private String caseType;
    private String dealerName;
    private String caseNotificationTime;

    public GetOrderIdItem() {
    }

    public String getCaseNotificationType() {
        return caseNotificationType;
    }

    public void setCaseNotificationType(String caseNotificationType) {
        this.caseNotificationType = caseNotificationType;
    }

    public String getCaseType() {
        return caseType;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public String getDealerName() {
        return dealerName;
    }

    public void setDealerName(String dealerName) {
        this.dealerName = dealerName;
    }

    public String getCaseNotificationTime() {
        return caseNotificationTime;
    }

    public void setCaseNotificationTime(String caseNotificationTime) {
        this.caseNotificationTime = caseNotificationTime;
    }
}
