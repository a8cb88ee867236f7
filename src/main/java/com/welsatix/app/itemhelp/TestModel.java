/*
 * Plain holder for one stock-taking history record shown by StockHistoryAdapter; its title also
 * serves as the stock number used to delete and look up stored records.
 */
package com.welsatix.app.itemhelp;

public class TestModel {

    public int position;
    public String title;
    public String name;
    public String address;//地点
    public String date;
    public String approved;


    public TestModel(int position, String title) {
        this.position = position;
        this.title = title;
    }

    public TestModel(int position, String title,String name,String address,String date,String approved) {
        this.position = position;
        this.title = title;
        this.name = name;
        this.address = address;
        this.date = date;
        this.approved = approved;
    }
}
