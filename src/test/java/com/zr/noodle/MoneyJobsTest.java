/*
 * Robolectric tests of the money screens: points and their monthly log, balance totals with income
 * and expense panes, withdrawal and bank cards. Different roles sign in depending on the data each
 * test needs, and navigation goes through base-class helpers such as `fromMine`, `open`, `next`
 * and `returnTo`. `pick` sets picker dialogs by turning their `NumberPicker` wheels in order and
 * then pressing the button whose text matches. `pane` reads the income or expense pages by their
 * position among the `RemainFragment` instances.
 */
package com.zr.noodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zr.noodle.activity.AddBankActivity;
import com.zr.noodle.activity.MyBalanceActivity;
import com.zr.noodle.activity.MyRemainActivity;
import com.zr.noodle.activity.SelectBankActivity;
import com.zr.noodle.activity.WithdrawActivity;
import com.zr.noodle.activity.WithdrawSuccessActivity;
import com.zr.noodle.fragment.RemainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MoneyJobsTest extends AppTestBase {

    /** Text of one page of MyRemainActivity's pager (0 收入, 1 支出). */
    private static String pane(Activity a, int i) {
        // The fragment list is copied before filtering, so that `removeIf` never changes the
        // manager's own list.
        List<Fragment> pages = new ArrayList<>(((AppCompatActivity) a).getSupportFragmentManager().getFragments());
        pages.removeIf(f -> !(f instanceof RemainFragment));
        return texts(pages.get(i).getView());
    }

    /** Turns the wheels of the shown picker dialog to the given values and confirms. */
    private static void pick(Dialog d, String confirm, int... values) {
        List<NumberPicker> wheels = new ArrayList<>();
        // The wheels are gathered depth-first in layout order, which is the order the `values`
        // fill them.
        collect(d.getWindow().getDecorView(), wheels);
        // Fewer values than wheels is allowed: a year and month dialog takes two values, and the
        // remaining wheels keep their values.
        for (int i = 0; i < values.length; i++) {
            NumberPicker w = wheels.get(i);
            int old = w.getValue();
            w.setValue(values[i]);
            // `setValue` does not fire the listener, so it is called with both the old and the new
            // value.
            shadowOf(w).getOnValueChangeListener().onValueChange(w, old, values[i]);
        }
        // Every touchable view with the confirm text is clicked, so the dialog must show that text
        // only once.
        for (View v : d.getWindow().getDecorView().getTouchables()) if (v instanceof android.widget.TextView && confirm.equals(((android.widget.TextView) v).getText().toString())) click(v);
    }

    private static void collect(View v, List<NumberPicker> out) {
        // A `NumberPicker`'s own children are not searched, so its inner views are never
        // collected.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void pointsAndMonthlyLog() {
        MyBalanceActivity points = fromMine(DELIVERYMAN, R.id.mine_integral);
        assertEquals("我的积分", text(points, R.id.title_name));
        assertEquals("账户积分", text(points, R.id.balance_tips));
        waitUntil(() -> text(points, R.id.balance).equals("150.00"));
        Calendar c = Calendar.getInstance();
        // Two days back can fall in the previous month, and the picker still receives that date's
        // year and month.
        c.add(Calendar.DATE, -2);
        click(points, R.id.balance_date);
        pick(dialog(), "确定", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(c.getTime()), text(points, R.id.balance_date));
        see(points, "准时送达奖励");
        assertTrue(page(points).contains("+10.0"));
    }

    @Test
    public void pickedMonthStaysAfterReturning() {
        click(tab(signIn(DELIVERYMAN), 2), R.id.mine_integral);
        ActivityController<MyBalanceActivity> screen = Robolectric.buildActivity(MyBalanceActivity.class, started()).setup();
        MyBalanceActivity points = screen.get();
        SwipeRefreshLayout list = points.findViewById(R.id.balance_display);
        waitUntil(() -> !list.isRefreshing());
        Calendar c = Calendar.getInstance();
        // Two months back has no points entries, so the empty hint must appear.
        c.add(Calendar.MONTH, -2);
        click(points, R.id.balance_date);
        pick(dialog(), "确定", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        View none = points.findViewById(R.id.empty_tips);
        waitUntil(() -> none.getVisibility() == View.VISIBLE);
        // A full stop and restart of the screen must keep the picked month and its empty result
        // rather than reload the current month.
        screen.pause().stop().restart().start().resume();
        waitUntil(() -> !list.isRefreshing());
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(new SimpleDateFormat("yyyy年MM月").format(c.getTime()), text(points, R.id.balance_date));
    }

    @Test
    public void balanceOverview() {
        MyRemainActivity remain = fromMine(FACTORY, R.id.mine_balance);
        waitUntil(() -> text(remain, R.id.income_total).equals("累计金额4760.50"));
        assertEquals("陈建国", text(remain, R.id.mine_name));
        assertEquals("3560.50", text(remain, R.id.income_usable));
        assertEquals("1200.00", text(remain, R.id.income_used));
        assertEquals("0.00", text(remain, R.id.income_freeze));
        // The withdraw button stays hidden for the factory account.
        assertEquals(View.GONE, remain.findViewById(R.id.income_withdraw).getVisibility());
    }

    @Test
    public void incomeAndExpenseByDateRange() {
        MyRemainActivity remain = fromMine(FACTORY, R.id.mine_balance);
        // The income pane shows the goods settlement with subtotal 120.0 and no withdrawals.
        // Withdrawals belong to the expense pane.
        waitUntil(() -> pane(remain, 0).contains("货款结算") && text(remain, R.id.income_subtotal).equals("￥120.0"));
        assertFalse(pane(remain, 0).contains("提现到"));
        // Tab child 1 switches to the expense pane, where the 1200.0 withdrawal is listed.
        click(((ViewGroup) ((ViewGroup) remain.findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(1));
        waitUntil(() -> pane(remain, 1).contains("提现到中国建设银行") && text(remain, R.id.income_subtotal).equals("￥1200.0"));
        // Start moved to today: the withdrawal 8 days ago falls out of the range.
        Calendar now = Calendar.getInstance();
        click(remain, R.id.income_start_time);
        Dialog d = dialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("请选择开始时间"));
        pick(d, "确定", now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        waitUntil(() -> text(remain, R.id.income_subtotal).equals("￥0.0") && !pane(remain, 1).contains("提现到"));
    }

    @Test
    public void withdrawBalance() {
        MyRemainActivity remain = fromMine(DELIVERYMAN, R.id.mine_balance);
        click(remain, R.id.income_detail);
        WithdrawActivity withdraw = next();
        waitUntil(() -> text(withdraw, R.id.withdraw_bank).startsWith("中国工商银行("));
        assertEquals("当前可提现860.0元，最低10.0元", text(withdraw, R.id.withdraw_total));
        // Withdraw-all copies the whole usable amount, 860.0, into the amount field.
        click(withdraw, R.id.withdraw_all);
        assertEquals("860.0", text(withdraw, R.id.withdraw_money));
        click(withdraw, R.id.withdraw_commit);
        toast("申请提现成功");
        WithdrawSuccessActivity done = next();
        assertEquals("¥860.0", text(done, R.id.width_money));
        assertEquals("中国工商银行", text(done, R.id.width_bank));
        click(done, R.id.width_confirm);
        assertTrue(done.isFinishing());
        // Returning to the balance screen after the withdrawal must show the 860.0 as an expense.
        returnTo(remain, withdraw);
        waitUntil(() -> pane(remain, 1).contains("-860.0"));
    }

    @Test
    public void withdrawChecks() {
        signIn(DEPOT);
        // The depot account has no bank card, so the bank line offers to add one and commit is
        // refused.
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        waitUntil(() -> text(withdraw, R.id.withdraw_bank).equals("添加银行卡"));
        click(withdraw, R.id.withdraw_commit);
        toast("请选择到账银行卡");
        signIn(DELIVERYMAN);
        WithdrawActivity other = open(WithdrawActivity.class);
        waitUntil(() -> text(other, R.id.withdraw_bank).startsWith("中国"));
        type(other, R.id.withdraw_money, "5");
        click(other, R.id.withdraw_commit);
        // 5 is below the 10.0 minimum, and 100000 is above the usable 860.0, so each amount gets
        // its own toast.
        toast("提现金额不能小于10.0");
        type(other, R.id.withdraw_money, "100000");
        click(other, R.id.withdraw_commit);
        toast("提现金额不能大于可提现余额");
    }

    @Test
    public void j89_addBankCardPickingItsBank() {
        signIn(FACTORY);
        AddBankActivity add = open(AddBankActivity.class);
        type(add, R.id.bank_member, "陈建国");
        type(add, R.id.bank_number, "6217 0000 1111 2222");
        type(add, R.id.bank_area, "南宁分行");
        // Committing before a bank is chosen must be refused, even with every text field filled.
        click(add, R.id.bank_commit);
        toast("请选择银行卡所在银行");
        click(add, R.id.bank_ll);
        SelectBankActivity select = next();
        RecyclerView banks = select.findViewById(R.id.select_bank);
        waitUntil(() -> banks.getChildCount() == 4);
        assertTrue(texts(banks).contains("广西北部湾银行"));
        // The second of the four bank rows is the one expected to set "中国建设银行".
        tap(banks, banks.getChildAt(1));
        returnTo(add, select);
        assertEquals("中国建设银行", text(add, R.id.bank_name));
        click(add, R.id.bank_commit);
        waitUntil(add::isFinishing);
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        // The withdraw screen labels the card with its bank and the last four digits of the number
        // typed above, 2222.
        waitUntil(() -> text(withdraw, R.id.withdraw_bank).equals("中国建设银行(2222)"));
    }

    @Test
    public void editBankCardFromWithdraw() {
        signIn(DELIVERYMAN);
        WithdrawActivity withdraw = open(WithdrawActivity.class);
        waitUntil(() -> text(withdraw, R.id.withdraw_bank).startsWith("中国"));
        click(withdraw, R.id.withdraw_bankll);
        AddBankActivity edit = next();
        // Editing opens the card with its saved holder and branch already filled in.
        waitUntil(() -> text(edit, R.id.bank_member).equals("李志强"));
        assertEquals("南宁民族大道支行", text(edit, R.id.bank_area));
        type(edit, R.id.bank_number, "6222 0200 0000 9999");
        click(edit, R.id.bank_commit);
        waitUntil(edit::isFinishing);
        returnTo(withdraw, edit);
        // After the edit, the withdraw screen must reload the card and show the new last four
        // digits, 9999.
        waitUntil(() -> text(withdraw, R.id.withdraw_bank).endsWith("(9999)"));
    }
}
