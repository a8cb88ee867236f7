/*
 * A lazily created singleton with no state of its own besides the instance. Each getter asks
 * DaoManger for the session afresh and returns that session's DAO, so nothing is cached here.
 */
package com.welsatix.app.dao;

/**
 * Hands the app the DAOs of the one session DaoManger keeps on the "welsatix-db" database.
 */
public class EntityManager {

    /**
     * Set on the first getInstance call; every later call returns this same object.
     */
    private static EntityManager entityManager;

    private EntityManager() {
    }

    public static EntityManager getInstance() {
        if (entityManager == null) {
            entityManager = new EntityManager();
        }
        return entityManager;
    }

    /**
     * Looked up on every call rather than stored, so each getter returns the DAO of whichever
     * session DaoManger hands back at that moment.
     */
    private DaoSession getSession() {
        return DaoManger.getInstance().getSession();
    }

    public ApprovalInvoiceDao getApprovalInvoiceDao() {
        return getSession().getApprovalInvoiceDao();
    }

    public ChatRecordDao getChatRecordDao() {
        return getSession().getChatRecordDao();
    }

    public ClientServiceDao getClientServiceDao() {
        return getSession().getClientServiceDao();
    }

    /** The chat contacts and groups. */
    public UserContactlistDao getContactlistDao() {
        // Named getContactlistDao here, although the session method it calls is
        // getUserContactlistDao.
        return getSession().getUserContactlistDao();
    }

    public CustomerTypeDao getCustomerTypeDao() {
        return getSession().getCustomerTypeDao();
    }

    public DefaultCustomerInfoDao getDefaultCustomerInfoDao() {
        return getSession().getDefaultCustomerInfoDao();
    }

    public EmployeeAllInfoDao getEmployeeAllInfoDao() {
        return getSession().getEmployeeAllInfoDao();
    }

    public EmployeeInfoDao getEmployeeInfoDao() {
        return getSession().getEmployeeInfoDao();
    }

    public GoodsTransferDao getGoodsTransferDao() {
        return getSession().getGoodsTransferDao();
    }

    public InventoryDataDao getInventoryDataDao() {
        return getSession().getInventoryDataDao();
    }

    public ItemContentDao getItemContentDao() {
        return getSession().getItemContentDao();
    }

    public LocationSettingInfoDao getLocationSettingInfoDao() {
        return getSession().getLocationSettingInfoDao();
    }

    public MakeInventoryDao getMakeInventoryDao() {
        return getSession().getMakeInventoryDao();
    }

    public PaymentMethodDao getPaymentMethodDao() {
        return getSession().getPaymentMethodDao();
    }

    public SecondStyleDescDao getSecondStyleDescDao() {
        return getSession().getSecondStyleDescDao();
    }

    public ShoppingCarDao getShoppingCarDao() {
        return getSession().getShoppingCarDao();
    }

    public SortDao getSortDao() {
        return getSession().getSortDao();
    }

    /**
     * This getter and getStockTransfer return StockHistoryDao and StockTransferDao respectively,
     * even though their names lack the Dao suffix the other getters use.
     */
    public StockHistoryDao getStockHistory() {
        return getSession().getStockHistoryDao();
    }

    public StockTransferDao getStockTransfer() {
        return getSession().getStockTransferDao();
    }
}
