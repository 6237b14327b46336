/*
 * Models one order, with most values kept as strings, and turns four of them into a single display
 * state. getOrderState reads OrderStatus first and, only for open orders ("0"), also
 * OrderPayStatus, OrderType and PhysicalStatus, returning one of the int constants;
 * getOrderStateStr maps that int to a Chinese label. ProListBean holds each line item in ProList
 * and parses its ProJson into a GoodsBean on first request, while TicketBean holds a ticket code
 * with its used flag. Two orders are equal when Id and OrderNo match, and the nested beans are
 * Serializable too.
 */
package com.syvinex.cdshg.bean.order;

import android.text.TextUtils;

import com.syvinex.cdshg.bean.goods.GoodsBean;
import com.syvinex.cdshg.utils.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description:订单Bean类
 */
public class OrderBean implements Serializable {

    /**
     * Fixed so serialized OrderBean instances stay readable across builds; changing it makes
     * earlier serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3696739042891466929L;

    /**
     * 未知状态
     */
    public static final int ORDER_STATUS_UNKNOWN = 0;
    /**
     * 订单待付款
     */
    public static final int ORDER_STATUS_UNPAID = 1;
    /**
     * 订单待发货
     */
    public static final int ORDER_STATUS_UNSHIPPED = 2;
    /**
     * 订单已发货
     */
    public static final int ORDER_STATUS_DELIVERED = 3;
    /**
     * 订单已收货
     */
    public static final int ORDER_STATUS_RECEIVED = 4;
    /**
     * 交易已完成
     */
    public static final int ORDER_STATUS_DONE = 5;
    /**
     * 交易取消
     */
    public static final int ORDER_STATUS_CANCEL = 6;
    /**
     * 待使用
     */
    public static final int ORDER_STATUS_TO_BE_USED = 7;

    /**
     * 退款成功
     */
    public static final int ORDER_STATE_REFUNDED = 9;
    /**
     * 申请退款
     */
    public static final int ORDER_STATE_REFUNDING = 8;
    /**
     * 退款失败
     */
    public static final int ORDER_STATE_REFUND_ERR = 10;
    /**
     * 退款中
     */
    public static final int ORDER_STATE_REFUND_IN = 11;

    /**
     * Id and OrderNo are the only fields equals and hashCode compare.
     */
    private int Id;
    private String OrderNo;
    private String OrderType;
    private String MemberNo;
    private String MemberName;
    private String OrderMoney;
    private String PayMoney;
    private String Discount;
    private String PhysicalMoney;
    /**
     * String code read by getOrderState: "0" means open and defers to the pay and shipping fields,
     * while "1", "2" and "9" to "13" map directly to a state; any other value, including null,
     * gives ORDER_STATUS_UNKNOWN.
     */
    private String OrderStatus;
    private String OrderPayStatus;
    private String OrderPayMethod;
    private String PayNo;
    private String OrderPayTime;
    private String OrderExpireTime;
    private String TradeNo;
    /**
     * Only consulted for a paid, open physical order (OrderType "1"): "0", "1" and "2" give
     * unshipped, delivered and received.
     */
    private String PhysicalStatus;
    private String Remark;
    private String CreateBy;
    private String CreateTime;
    /**
     * Exposed through isIsAllCommented and setIsAllCommented; primitive, so it is false until set.
     */
    private boolean IsAllCommented;

    /**
     * Null until setProList is called; callers iterating it must handle that case.
     */
    private ArrayList<ProListBean> ProList;

    public boolean isIsAllCommented() {
        return IsAllCommented;
    }

    public void setIsAllCommented(boolean isAllCommented) {
        IsAllCommented = isAllCommented;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = OrderNo;
    }

    public void setOrderType(String type) {
        this.OrderType = type;
    }

    public String getOrderType() {
        return OrderType;
    }

    public String getMemberNo() {
        return MemberNo;
    }

    public void setMemberNo(String MemberNo) {
        this.MemberNo = MemberNo;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String MemberName) {
        this.MemberName = MemberName;
    }

    public String getOrderMoney() {
        return OrderMoney;
    }

    public void setOrderMoney(String OrderMoney) {
        this.OrderMoney = OrderMoney;
    }

    public String getPayMoney() {
        return PayMoney;
    }

    public void setPayMoney(String PayMoney) {
        this.PayMoney = PayMoney;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String Discount) {
        this.Discount = Discount;
    }

    public String getPhysicalMoney() {
        return PhysicalMoney;
    }

    public void setPhysicalMoney(String PhysicalMoney) {
        this.PhysicalMoney = PhysicalMoney;
    }

    public String getOrderStatus() {
        return OrderStatus;
    }

    public void setOrderStatus(String OrderStatus) {
        this.OrderStatus = OrderStatus;
    }

    public String getOrderPayStatus() {
        return OrderPayStatus;
    }

    public void setOrderPayStatus(String OrderPayStatus) {
        this.OrderPayStatus = OrderPayStatus;
    }

    public String getOrderPayMethod() {
        return OrderPayMethod;
    }

    public void setOrderPayMethod(String OrderPayMethod) {
        this.OrderPayMethod = OrderPayMethod;
    }

    public String getPayNo() {
        return PayNo;
    }

    public void setPayNo(String PayNo) {
        this.PayNo = PayNo;
    }

    public String getOrderPayTime() {
        return OrderPayTime;
    }

    public void setOrderPayTime(String OrderPayTime) {
        this.OrderPayTime = OrderPayTime;
    }

    public String getOrderExpireTime() {
        return OrderExpireTime;
    }

    public void setOrderExpireTime(String OrderExpireTime) {
        this.OrderExpireTime = OrderExpireTime;
    }

    public String getTradeNo() {
        return TradeNo;
    }

    public void setTradeNo(String TradeNo) {
        this.TradeNo = TradeNo;
    }

    public String getPhysicalStatus() {
        return PhysicalStatus;
    }

    public void setPhysicalStatus(String PhysicalStatus) {
        this.PhysicalStatus = PhysicalStatus;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String CreateBy) {
        this.CreateBy = CreateBy;
    }

    /**
     * Returns the list itself, so changes by the caller affect this order.
     */
    public ArrayList<ProListBean> getProList() {
        return ProList;
    }

    public void setProList(ArrayList<ProListBean> ProList) {
        this.ProList = ProList;
    }

    /**
     * Every comparison is written as literal.equals(field), so null fields simply fail to match
     * instead of throwing. Example: OrderStatus "0", OrderPayStatus "1", OrderType "1",
     * PhysicalStatus "1" gives ORDER_STATUS_DELIVERED (3); the same order with PhysicalStatus "3"
     * matches no branch and returns 0.
     */
    public int getOrderState() {
        // Stays as the result whenever no branch matches, for example OrderStatus "3" or a paid
        // open order whose OrderType is neither "0" nor "1".
        int state = ORDER_STATUS_UNKNOWN;

        if ("0".equals(OrderStatus)) {
            // Any pay status other than "1", null included, sends the open order to the unpaid
            // branch below.
            if ("1".equals(OrderPayStatus)) {
                if ("1".equals(OrderType)) {//实物
                    if ("0".equals(PhysicalStatus)) {
                        state = ORDER_STATUS_UNSHIPPED;
                    } else if ("1".equals(PhysicalStatus)) {
                        state = ORDER_STATUS_DELIVERED;
                    } else if ("2".equals(PhysicalStatus)) {
                        state = ORDER_STATUS_RECEIVED;
                    }
                } else if ("0".equals(OrderType)) {//虚拟商品-目前显示为待使用
                    // A paid open order with OrderType "0" needs no shipping step, so
                    // PhysicalStatus is ignored here.
                    state = ORDER_STATUS_TO_BE_USED;
                }
            } else {//未付款
                // Reached for OrderStatus "0" with OrderPayStatus not "1", whatever OrderType and
                // PhysicalStatus hold.
                state = ORDER_STATUS_UNPAID;
            }
        } else if ("1".equals(OrderStatus)) {//已完成
            state = ORDER_STATUS_DONE;
        } else if ("2".equals(OrderStatus)) {
            state = ORDER_STATUS_CANCEL;
        } else if ("9".equals(OrderStatus)) {
            // Second way to reach ORDER_STATUS_TO_BE_USED, independent of the pay and type fields
            // checked in the "0" branch.
            state = ORDER_STATUS_TO_BE_USED;
        } else if ("10".equals(OrderStatus)) {
            // Server codes and constants are offset: "10" gives 8, "11" gives 9, "12" gives 10 and
            // "13" gives 11.
            state = ORDER_STATE_REFUNDING;
        } else if ("11".equals(OrderStatus)) {
            state = ORDER_STATE_REFUNDED;
        } else if ("12".equals(OrderStatus)) {
            state = ORDER_STATE_REFUND_ERR;
        } else if ("13".equals(OrderStatus)) {
            state = ORDER_STATE_REFUND_IN;
        }

        // Result is always 0 to 11; no branch returns any other value.
        return state;
    }

    /**
     * Derives the state fresh on each call, so it follows later setter changes.
     */
    public String getOrderStateStr() {
        String stateStr = "未知状态";
        // No default case: ORDER_STATUS_UNKNOWN and any unlisted value keep the initial label
        // assigned above.
        switch (getOrderState()) {
            case ORDER_STATUS_UNPAID:
                stateStr = "待付款";
                break;
            case ORDER_STATUS_UNSHIPPED:
                stateStr = "待发货";
                break;
            case ORDER_STATUS_DELIVERED:
                stateStr = "已发货";
                break;
            case ORDER_STATUS_RECEIVED:
                stateStr = "已收货";
                break;
            case ORDER_STATUS_DONE:
                stateStr = "已完成";
                break;
            case ORDER_STATUS_CANCEL:
                stateStr = "已取消";
                break;
            case ORDER_STATUS_TO_BE_USED:
                stateStr = "待使用";
                break;
            case ORDER_STATE_REFUNDING:
                stateStr = "申请退款";
                break;
            case ORDER_STATE_REFUND_ERR:
                stateStr = "退款失败";
                break;
            case ORDER_STATE_REFUND_IN:
                stateStr = "退款中";
                break;
            case ORDER_STATE_REFUNDED:
                stateStr = "退款成功";
                break;
        }
        return stateStr;
    }

    /**
     * One line item of an order; its product details live as JSON text in ProJson and are read
     * through getGoodsBean.
     */
    public static class ProListBean implements Serializable {

        /**
         * Keeps serialized line items readable; changing it breaks deserialization of data saved
         * with the old value.
         */
        private static final long serialVersionUID = 2931069936121889176L;

        private String OrderNo;
        private String ProId;
        private String ProName;
        /**
         * Source for the lazily built goodsBean; only read on the first getGoodsBean call while
         * the cache is null.
         */
        private String ProJson;
        private String ProTypeName;
        private String Price;
        private String Discount;
        private int ProTypeId;
        private String Id;
        private int ProCount;
        //是否已评论
        private boolean IsCommented;
        //判断商品是实物还是虚拟：实物 true
        private boolean IsMatter;
        private boolean AllTicketUsed;
        /**
         * Null until setTickets is called; AllTicketUsed is stored separately and is not computed
         * from this list.
         */
        private ArrayList<TicketBean> Tickets;


        /**
         * Cache filled by getGoodsBean and replaced by setGoodsBean; it is not transient, so it is
         * serialized along with the item.
         */
        private GoodsBean goodsBean;

        public boolean isIsCommented() {
            return IsCommented;
        }

        public void setIsCommented(boolean IsCommented) {
            this.IsCommented = IsCommented;
        }

        public boolean isMatter() {
            return IsMatter;
        }

        public void setMatter(boolean matter) {
            IsMatter = matter;
        }

        public boolean isAllTicketUsed() {
            return AllTicketUsed;
        }

        public void setAllTicketUsed(boolean AllTicketUsed) {
            this.AllTicketUsed = AllTicketUsed;
        }

        public ArrayList<TicketBean> getTickets() {
            return Tickets;
        }

        public void setTickets(ArrayList<TicketBean> Tickets) {
            this.Tickets = Tickets;
        }

        /**
         * Parses ProJson once and then returns the cached object, so a later setProJson has no
         * effect until the cache is cleared with setGoodsBean(null). Null or empty ProJson yields
         * a fresh empty GoodsBean instead of null.
         */
        public GoodsBean getGoodsBean() {
            if (goodsBean == null) {
                if (TextUtils.isEmpty(ProJson)) {//防止空指针
                    goodsBean = new GoodsBean();
                } else {
                    // If toBean returns null, the cache stays null and the next call parses
                    // ProJson again.
                    goodsBean = GsonUtil.toBean(ProJson, GoodsBean.class);
                }
            }

            return goodsBean;
        }

        /**
         * Overrides the parsed value; passing null makes the next getGoodsBean rebuild it from
         * ProJson.
         */
        public void setGoodsBean(GoodsBean goodsBean) {
            this.goodsBean = goodsBean;
        }

        public String getId() {
            return Id;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public String getOrderNo() {
            return OrderNo;
        }

        public void setOrderNo(String OrderNo) {
            this.OrderNo = OrderNo;
        }

        public String getProId() {
            return ProId;
        }

        public void setProId(String ProId) {
            this.ProId = ProId;
        }

        public String getProName() {
            return ProName;
        }

        public void setProName(String ProName) {
            this.ProName = ProName;
        }

        public int getProTypeId() {
            return ProTypeId;
        }

        public void setProTypeId(int ProTypeId) {
            this.ProTypeId = ProTypeId;
        }

        public String getProTypeName() {
            return ProTypeName;
        }

        public void setProTypeName(String ProTypeName) {
            this.ProTypeName = ProTypeName;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public int getProCount() {
            return ProCount;
        }

        public void setProCount(int ProCount) {
            this.ProCount = ProCount;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String Discount) {
            this.Discount = Discount;
        }

        public String getProJson() {
            return ProJson;
        }

        public void setProJson(String ProJson) {
            this.ProJson = ProJson;
        }

        /**
         * Lists only OrderNo, ProName, ProTypeName and Price; ids, counts, flags and tickets are
         * left out.
         */
        @Override
        public String toString() {
            return "ProListBean{" +
                    "OrderNo='" + OrderNo + '\'' +
                    ", ProName='" + ProName + '\'' +
                    ", ProTypeName='" + ProTypeName + '\'' +
                    ", Price='" + Price + '\'' +
                    '}';
        }

    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure and any change
     * to this class alters it.
     */
    public static class TicketBean implements Serializable {
        private String Ticket;
        private boolean IsUsed;

        /**
         * Explicit no-arg constructor, so the class can be built with no arguments and filled
         * through its setters.
         */
        public TicketBean() {
        }

        public String getTicket() {
            return Ticket;
        }

        public void setTicket(String Ticket) {
            this.Ticket = Ticket;
        }

        public boolean isIsUsed() {
            return IsUsed;
        }

        public void setIsUsed(boolean IsUsed) {
            this.IsUsed = IsUsed;
        }
    }

    /**
     * Requires OrderNo to be set on this instance, because it is dereferenced; a null OrderNo on
     * the other order just compares unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // getClass rather than instanceof, so a subclass instance is never equal to a plain
        // OrderBean, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) return false;

        OrderBean orderBean = (OrderBean) obj;

        // Id is compared first, so the string comparison only runs when the ids already match.
        return Id == orderBean.Id && OrderNo.equals(orderBean.OrderNo);
    }

    /**
     * Uses the same two fields as equals; since both have setters, changing Id or OrderNo while
     * the order sits in a HashSet or HashMap key makes it unreachable there.
     */
    @Override
    public int hashCode() {
        // Example: Id 7 starts result at 7, and the next line gives 217 plus OrderNo's hash, with
        // int overflow wrapping silently.
        int result = Id;
        result = 31 * result + OrderNo.hashCode();
        return result;
    }
}
