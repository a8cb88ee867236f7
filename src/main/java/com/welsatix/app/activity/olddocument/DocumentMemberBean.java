package com.welsatix.app.activity.olddocument;

public class DocumentMemberBean {
}
