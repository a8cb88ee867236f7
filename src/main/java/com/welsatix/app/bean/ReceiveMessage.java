package com.welsatix.app.bean;

public class ReceiveMessage {
}
