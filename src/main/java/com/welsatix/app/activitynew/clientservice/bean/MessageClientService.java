package com.welsatix.app.activitynew.clientservice.bean;

/**
 * EventBus event: whether approval messages are waiting, where the notice came from and its type.
 */
public class MessageClientService {
    private boolean haveApproval;
    private String from;
    private String type;

    public MessageClientService(boolean haveApproval, String from, String type) {
        this.haveApproval = haveApproval;
        this.from = from;
        this.type = type;
    }

    public boolean isHaveApproval() {
        return haveApproval;
    }

    public String getFrom() {
        return from;
    }
}
