package com.welsatix.app.jobs.fans;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.lovebank.AddCustomerActivity;
import com.welsatix.app.lovebank.AlterContractActivity;
import com.welsatix.app.lovebank.ContractDetailsActivity;
import com.welsatix.app.lovebank.ContractRecordDetailsActivity;
import com.welsatix.app.lovebank.RegisterInfoActivity;
import com.welsatix.app.lovebank.SearchProductInfoActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The love-bank jobs J63-J64 from the v2 home's 爱情银行 against the stand-in's contracts. */
@RunWith(RobolectricTestRunner.class)
public class LoveBankJobsTest {

    @Test
    public void j63_registersACouplesContractForASoldRingAndFindsIt() {
        Activity bank = openLoveBank();
        App.clickText(bank, "合约登记");
        Activity form = App.next(bank);
        assertEquals(AlterContractActivity.class, form.getClass());
        App.click(form, R.id.btn_commit);
        Steps.waitToast("请填写第一位顾客的姓名和电话");

        App.type(form, R.id.et_first_phone, "13900000001");
        App.click(form, R.id.tv_search_first);
        App.waitFor("the member found by phone", shows(form, R.id.et_first_name, "林小红"));

        App.type(form, R.id.et_second_phone, "13900000088");
        App.click(form, R.id.tv_search_second);
        App.waitFor("the offer to add the member", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.dialogTexts().contains("未查询到该顾客，是否新增会员？");
            }
        });
        Steps.confirm();
        Activity member = App.next(form);
        assertEquals(AddCustomerActivity.class, member.getClass());
        App.settle();
        App.type(member, R.id.et_name, "林大山");
        App.click(member, R.id.tv_save);
        Steps.waitToast("保存成功");
        App.finishInto(form, member);
        assertEquals("林大山", ((TextView) form.findViewById(R.id.et_second_name)).getText().toString());

        App.click(form, R.id.tv_search_product);
        Activity goods = App.next(form);
        assertEquals(SearchProductInfoActivity.class, goods.getClass());
        Steps.search(goods, "ZZ99");
        Steps.waitToast("找不到销售记录");
        Steps.search(goods, "SZ01-2024110031");
        Steps.clickRow(Steps.rows(goods, R.id.rv_goods, 2), 1);
        App.finishInto(form, goods);
        assertEquals("PT950钻石男戒", ((TextView) form.findViewById(R.id.tv_product_desc)).getText().toString());

        App.click(form, R.id.ll_commitment);
        App.waitFor("the commitment parties", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return App.dialogTexts().contains("承诺方");
            }
        });
        Steps.pick(1);
        App.click(form, R.id.btn_commit);
        Steps.waitToast("保存成功");

        JsonObject contract = Steps.row(StandIn.rows("lovebank_accounts"), "barcode", "LB0000703");
        assertEquals("LB0003", contract.get("account_no").getAsString());
        assertEquals("总部", contract.get("commitmentparty").getAsString());
        assertEquals("林大山", contract.get("share_customer_name").getAsString());
        assertEquals("待审核", contract.get("status").getAsString());

        App.clickText(bank, "搜索合约");
        Activity search = App.next(bank);
        Steps.rows(search, R.id.rv_contract, 3);
        Steps.search(search, "林大山");
        RecyclerView found = Steps.rows(search, R.id.rv_contract, 1);
        assertTrue(Steps.rowText(found, 0).contains("合约编码：LB0003"));
    }

    @Test
    public void j64_correctsAContractAndWithdrawsADueYearWithTheValidationCode() {
        Activity bank = openLoveBank();
        App.clickText(bank, "搜索合约");
        Activity search = App.next(bank);
        RecyclerView contracts = Steps.rows(search, R.id.rv_contract, 2);
        App.click(search, R.id.tv_check);
        Steps.rows(contracts, 1);
        Steps.clickRow(contracts, 0);
        Activity details = App.next(search);
        assertEquals(ContractDetailsActivity.class, details.getClass());
        App.waitFor("the contract", shows(details, R.id.tv_contract_code, "LB0002"));
        App.click(details, R.id.ll_alter);
        Activity alter = App.next(details);
        App.type(alter, R.id.et_second_card, "440301198802020011");
        App.click(alter, R.id.btn_ok);
        Steps.waitToast("找不到该商品的销售记录");
        App.click(alter, R.id.tv_search_product);
        Activity goods = App.next(alter);
        Steps.search(goods, "LB0000702");
        Steps.clickRow(Steps.rows(goods, R.id.rv_goods, 1), 0);
        App.finishInto(alter, goods);
        App.click(alter, R.id.btn_ok);
        Steps.waitToast("保存成功");
        JsonObject edited = Steps.row(StandIn.rows("lovebank_accounts"), "account_no", "LB0002");
        assertEquals("440301198802020011", edited.get("share_idcard").getAsString());
        assertEquals("待审核", edited.get("status").getAsString());

        App.clickText(bank, "申请取款");
        Activity apply = App.next(bank);
        RecyclerView accounts = Steps.rows(apply, R.id.rv_order, 2);
        assertTrue(Steps.rowText(accounts, 0).contains("可取款"));
        Steps.clickRow(accounts, 0);
        Activity due = App.next(apply);
        RecyclerView open = Steps.rows(due, R.id.rv_un_withdrawals, 2);
        Steps.clickRow(open, 0);
        Activity withdraw = App.next(due);
        assertEquals(RegisterInfoActivity.class, withdraw.getClass());
        App.waitFor("the couple's phone", shows(withdraw, R.id.tv_mobile, "13900000011"));
        App.click(withdraw, R.id.tv_send_code);
        Steps.waitToast("验证码已发送");
        App.type(withdraw, R.id.et_code, "000000x");
        App.click(withdraw, R.id.btn_commit);
        Steps.waitToast("验证码错误");
        App.type(withdraw, R.id.et_code, Steps.row(StandIn.rows("lovebank_validcodes"), "account_no", "LB0001").get("valid_code").getAsString());
        App.click(withdraw, R.id.btn_commit);
        Steps.waitToast("取款成功");
        JsonObject taken = Steps.row(StandIn.rows("lovebank_withdrawals"), "withdraw_year", "2021");
        assertEquals("440", taken.get("amount").getAsString());

        App.finishInto(due, withdraw);
        RecyclerView records = Steps.rows(due, R.id.rv_withdrawals, 2);
        Steps.rows(due, R.id.rv_un_withdrawals, 1);
        Steps.clickRow(records, 1);
        Activity record = App.next(due);
        assertEquals(ContractRecordDetailsActivity.class, record.getClass());
        App.waitFor("the withdrawal", shows(record, R.id.tv_price, "440元"));
        assertEquals("2021/05/20", ((TextView) record.findViewById(R.id.tv_date)).getText().toString());
    }

    @Test
    public void aWithdrawalWaitsForItsDueYearAndForTheContractsApproval() {
        Activity bank = openLoveBank();
        App.clickText(bank, "申请取款");
        Activity apply = App.next(bank);
        Steps.clickRow(Steps.rows(apply, R.id.rv_order, 2), 1);
        Activity due = App.next(apply);
        RecyclerView open = Steps.rows(due, R.id.rv_un_withdrawals, 10);
        assertTrue(Steps.rowText(open, 2).contains("2026/08/08\n198元\n可取款"));
        assertTrue(Steps.rowText(open, 9).contains("2033/08/08\n198元\n未取款"));
        Steps.clickRow(open, 9);
        Steps.waitToast("未到可取款时间");

        Steps.clickRow(open, 0);
        Activity withdraw = App.next(due);
        App.waitFor("the couple's phone", shows(withdraw, R.id.tv_mobile, "13900000013"));
        App.click(withdraw, R.id.tv_send_code);
        Steps.waitToast("验证码已发送");
        App.type(withdraw, R.id.et_code, Steps.row(StandIn.rows("lovebank_validcodes"), "account_no", "LB0002").get("valid_code").getAsString());
        App.click(withdraw, R.id.btn_commit);
        Steps.waitToast("合约未审核，不能取款");
        assertEquals(1, StandIn.rows("lovebank_withdrawals").size());
    }

    /** v2 home → 爱情银行. */
    static Activity openLoveBank() {
        Activity home = App.login(StandIn.USER_V2);
        FansJobsTest.open(home, "爱情银行");
        return App.next(home);
    }

    static Callable<Boolean> shows(final Activity screen, final int id, final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(((TextView) screen.findViewById(id)).getText().toString());
            }
        };
    }
}
