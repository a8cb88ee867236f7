/*
 * Runs the love-bank contract and withdrawal flows from the v2 home's 爱情银行 menu. Each test starts
 * through openLoveBank and checks StandIn's lovebank tables once the screens report a result. One
 * test registers a new contract and adds the second customer as a member along the way. Another
 * edits an existing contract and withdraws a due year. The third shows a withdrawal refused for a
 * year not yet due and for an unapproved contract. validCode reads the code StandIn stored for an
 * account, and commit types a code, submits it and waits for the answering toast.
 */
package com.welsatix.app.jobs.fans;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welsatix.app.R;
import com.welsatix.app.lovebank.AddCustomerActivity;
import com.welsatix.app.lovebank.AlterContractActivity;
import com.welsatix.app.lovebank.ContractDetailsActivity;
import com.welsatix.app.lovebank.ContractRecordDetailsActivity;
import com.welsatix.app.lovebank.RegisterInfoActivity;
import com.welsatix.app.lovebank.SearchProductInfoActivity;
import com.welsatix.app.support.App;
import com.welsatix.app.support.Lists;
import com.welsatix.app.support.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The love-bank jobs from the v2 home's 爱情银行 against the stand-in's contracts. */
@RunWith(RobolectricTestRunner.class)
public class LoveBankJobsTest {

    @Test
    public void registersACouplesContractForASoldRingAndFindsIt() {
        Activity bank = openLoveBank();
        App.clickText(bank, "合约登记");
        Activity form = App.next(bank);
        assertEquals(AlterContractActivity.class, form.getClass());
        // Submitting the empty form is refused before any customer is looked up.
        App.click(form, R.id.btn_commit);
        App.waitToast("请填写第一位顾客的姓名和电话");

        App.type(form, R.id.et_first_phone, "13900000001");
        App.click(form, R.id.tv_search_first);
        // A known phone fills the first customer's name from the lookup.
        App.waitText(form, R.id.et_first_name, "林小红");

        App.type(form, R.id.et_second_phone, "13900000088");
        App.click(form, R.id.tv_search_second);
        // An unknown phone offers to add a member; confirming opens the member form, and its saved
        // name flows back into the second name field.
        App.waitFor("the offer to add the member", () -> App.dialogTexts().contains("未查询到该顾客，是否新增会员？"));
        App.confirm();
        Activity member = App.next(form);
        assertEquals(AddCustomerActivity.class, member.getClass());
        App.settle();
        App.dialogClosed("the staff of the member form");
        App.type(member, R.id.et_name, "林大山");
        App.click(member, R.id.tv_save);
        App.waitToast("保存成功");
        App.finishInto(form, member);
        assertEquals("林大山", App.text(form, R.id.et_second_name));

        App.click(form, R.id.tv_search_product);
        Activity goods = App.next(form);
        assertEquals(SearchProductInfoActivity.class, goods.getClass());
        // An unknown code gets a toast; the invoice number lists two sales, and row 1 is taken for
        // the contract.
        App.search(goods, R.id.et_search, "ZZ99");
        App.waitToast("找不到销售记录");
        App.search(goods, R.id.et_search, "SZ01-2024110031");
        Lists.clickRow(Lists.rows(goods, R.id.rv_goods, 2), 1);
        App.finishInto(form, goods);
        assertEquals("PT950钻石男戒", App.text(form, R.id.tv_product_desc));

        App.click(form, R.id.ll_commitment);
        App.waitFor("the commitment parties", () -> App.dialogTexts().contains("承诺方"));
        // Option 1 of the commitment-party dialog is the one stored as 总部.
        App.pick(1);
        App.click(form, R.id.btn_commit);
        App.waitToast("保存成功");

        // The new contract is found by its barcode; it gets the next account number, LB0003, and
        // waits for approval as 待审核.
        JsonObject contract = StandIn.row("lovebank_accounts", "barcode", "LB0000703");
        assertEquals("LB0003", contract.get("account_no").getAsString());
        assertEquals("总部", contract.get("commitmentparty").getAsString());
        assertEquals("林大山", contract.get("share_customer_name").getAsString());
        assertEquals("待审核", contract.get("status").getAsString());

        App.clickText(bank, "搜索合约");
        Activity search = App.next(bank);
        // The search list holds three contracts including the new one; searching the second
        // customer's name leaves only that one.
        Lists.rows(search, R.id.rv_contract, 3);
        App.search(search, R.id.et_search, "林大山");
        RecyclerView found = Lists.rows(search, R.id.rv_contract, 1);
        assertTrue(Lists.rowText(found, 0).contains("合约编码：LB0003"));
    }

    @Test
    public void correctsAContractAndWithdrawsADueYearWithTheValidationCode() {
        Activity bank = openLoveBank();
        App.clickText(bank, "搜索合约");
        Activity search = App.next(bank);
        RecyclerView contracts = Lists.rows(search, R.id.rv_contract, 2);
        // tv_check narrows the two contracts to one, and that one opens as LB0002.
        App.click(search, R.id.tv_check);
        Lists.rows(contracts, 1);
        Lists.clickRow(contracts, 0);
        Activity details = App.next(search);
        assertEquals(ContractDetailsActivity.class, details.getClass());
        App.waitText(details, R.id.tv_contract_code, "LB0002");
        App.click(details, R.id.ll_alter);
        Activity alter = App.next(details);
        // App.field reads the screen's invoiceNo field, which shows the contract came with its
        // sale's invoice.
        assertEquals("SZ02-2023080008", App.field(alter, "invoiceNo"));
        App.type(alter, R.id.et_second_card, "440301198802020011");
        App.click(alter, R.id.btn_ok);
        // Saving with the invoice it came with is refused; picking the goods again by barcode
        // gives a sale the save accepts.
        App.waitToast("找不到该商品的销售记录");
        App.click(alter, R.id.tv_search_product);
        Activity goods = App.next(alter);
        App.search(goods, R.id.et_search, "LB0000702");
        Lists.clickRow(Lists.rows(goods, R.id.rv_goods, 1), 0);
        App.finishInto(alter, goods);
        App.click(alter, R.id.btn_ok);
        App.waitToast("保存成功");
        JsonObject edited = StandIn.row("lovebank_accounts", "account_no", "LB0002");
        assertEquals("440301198802020011", edited.get("share_idcard").getAsString());
        // The save keeps both customer ids and puts the contract back to 待审核.
        assertEquals("C013 C014", edited.get("customer_id").getAsString() + " " + edited.get("share_customer_id").getAsString());
        assertEquals("待审核", edited.get("status").getAsString());

        App.clickText(bank, "申请取款");
        Activity apply = App.next(bank);
        RecyclerView accounts = Lists.rows(apply, R.id.rv_order, 2);
        // Account row 0 shows 可取款, so its first open year can be withdrawn.
        assertTrue(Lists.rowText(accounts, 0).contains("可取款"));
        Lists.clickRow(accounts, 0);
        Activity due = App.next(apply);
        RecyclerView open = Lists.rows(due, R.id.rv_un_withdrawals, 2);
        Lists.clickRow(open, 0);
        Activity withdraw = App.next(due);
        assertEquals(RegisterInfoActivity.class, withdraw.getClass());
        App.waitText(withdraw, R.id.tv_mobile, "13900000011");
        App.click(withdraw, R.id.tv_send_code);
        App.waitToast("验证码已发送");
        // A wrong code is refused first; the stored code then succeeds and records year 2021 at
        // 440.
        commit(withdraw, "000000x", "验证码错误");
        commit(withdraw, validCode("LB0001"), "取款成功");
        JsonObject taken = StandIn.row("lovebank_withdrawals", "withdraw_year", "2021");
        assertEquals("440", taken.get("amount").getAsString());

        App.finishInto(due, withdraw);
        // After returning, the records list grows to two and the open years shrink to one.
        RecyclerView records = Lists.rows(due, R.id.rv_withdrawals, 2);
        Lists.rows(due, R.id.rv_un_withdrawals, 1);
        Lists.clickRow(records, 1);
        Activity record = App.next(due);
        assertEquals(ContractRecordDetailsActivity.class, record.getClass());
        App.waitText(record, R.id.tv_price, "440元");
        assertEquals("2021/05/20", App.text(record, R.id.tv_date));
    }

    @Test
    public void aWithdrawalWaitsForItsDueYearAndForTheContractsApproval() {
        Activity bank = openLoveBank();
        App.clickText(bank, "申请取款");
        Activity apply = App.next(bank);
        Lists.clickRow(Lists.rows(apply, R.id.rv_order, 2), 1);
        Activity due = App.next(apply);
        // Ten yearly rows, row k dated 2024+k: row 2 is 2026 and can be withdrawn, and row 9 is
        // 2033 and cannot.
        RecyclerView open = Lists.rows(due, R.id.rv_un_withdrawals, 10);
        assertTrue(Lists.rowText(open, 2).contains("2026/08/08\n198元\n可取款"));
        assertTrue(Lists.rowText(open, 9).contains("2033/08/08\n198元\n未取款"));
        // A year not yet due is refused with a toast and opens no screen.
        Lists.clickRow(open, 9);
        App.waitToast("未到可取款时间");

        Lists.clickRow(open, 0);
        Activity withdraw = App.next(due);
        App.waitText(withdraw, R.id.tv_mobile, "13900000013");
        App.click(withdraw, R.id.tv_send_code);
        App.waitToast("验证码已发送");
        // Row 0 is due, but the contract is not approved, so the refusal stores nothing and the
        // single seeded withdrawal stays alone.
        commit(withdraw, validCode("LB0002"), "合约未审核，不能取款");
        assertEquals(1, StandIn.rows("lovebank_withdrawals").size());
    }

    /** The validation code the stand-in sent for the contract. */
    private static String validCode(String account) {
        return StandIn.row("lovebank_validcodes", "account_no", account).get("valid_code").getAsString();
    }

    /** Types the code and commits the withdrawal; waits for the answer's toast. */
    private static void commit(Activity withdraw, String code, String toast) {
        // App.type sets the field's whole text, so a second call replaces the wrong code.
        App.type(withdraw, R.id.et_code, code);
        App.click(withdraw, R.id.btn_commit);
        App.waitToast(toast);
    }

    /** v2 home → 爱情银行. */
    static Activity openLoveBank() {
        return App.open(App.login(StandIn.USER_V2), "爱情银行");
    }
}
