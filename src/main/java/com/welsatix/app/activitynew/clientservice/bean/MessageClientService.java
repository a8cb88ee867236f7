package com.welsatix.app.activitynew.clientservice.bean;

public class MessageClientService {
}
