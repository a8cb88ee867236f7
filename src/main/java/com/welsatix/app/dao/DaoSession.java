/*
 * Builds one greenDAO session over a single Database. For each of the 29 entity DAOs, it takes
 * that DAO's config from the map passed in, clones it, gives the clone an identity scope of the
 * requested type, constructs the DAO on the clone and registers the DAO under its entity class.
 * The per-session clones stay in fields so clear() can empty every identity scope at once. The
 * getters hand out the DAO instances built once in the constructor. Callers must supply a map
 * holding a config for every DAO class used here, and can call clear() when cached entities must
 * be reloaded from the database.
 */
package com.welsatix.app.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Extending AbstractDaoSession lets the base class keep the Database and the entity-class-to-DAO
 * registry that registerDao fills. Session-wide calls such as insert(entity) or load(Class, key)
 * use that registry to find the right DAO.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each DAO is bound to this session and to its own config below. The fields are final and set
     * only in the constructor, so a session never swaps a DAO.
     */
    private final ApprovalInvoiceDao approvalInvoiceDao;
    private final ChatRecordDao chatRecordDao;
    private final ClientServiceDao clientServiceDao;
    private final CusRrevisitDao cusRrevisitDao;
    private final CustomerDao customerDao;
    private final CustomerTypeDao customerTypeDao;
    private final CustomerVisitDao customerVisitDao;
    private final DefaultCustomerInfoDao defaultCustomerInfoDao;
    private final EmployeeAllInfoDao employeeAllInfoDao;
    private final EmployeeInfoDao employeeInfoDao;
    private final GoodsTransferDao goodsTransferDao;
    private final InventoryDataDao inventoryDataDao;
    private final ItemContentDao itemContentDao;
    private final LocationSettingInfoDao locationSettingInfoDao;
    private final MakeInventoryDao makeInventoryDao;
    private final PaymentMethodDao paymentMethodDao;
    private final ProductListDao productListDao;
    private final ProductTypeDao productTypeDao;
    private final SaleGoodsDao saleGoodsDao;
    private final SalesGoodsDao salesGoodsDao;
    private final SecondStyleDescDao secondStyleDescDao;
    private final ShoppingCarDao shoppingCarDao;
    private final SortDao sortDao;
    private final StockCodeDao stockCodeDao;
    private final StockHistoryDao stockHistoryDao;
    private final StockTakeDao stockTakeDao;
    private final StockTakeInfoDao stockTakeInfoDao;
    private final StockTransferDao stockTransferDao;
    private final UserContactlistDao userContactlistDao;

    /**
     * These are this session's own config copies. Each holds the identity scope for its entity and
     * is what clear() empties, so they are kept alongside the DAOs that received them at
     * construction.
     */
    private final DaoConfig approvalInvoiceDaoConfig;
    private final DaoConfig chatRecordDaoConfig;
    private final DaoConfig clientServiceDaoConfig;
    private final DaoConfig cusRrevisitDaoConfig;
    private final DaoConfig customerDaoConfig;
    private final DaoConfig customerTypeDaoConfig;
    private final DaoConfig customerVisitDaoConfig;
    private final DaoConfig defaultCustomerInfoDaoConfig;
    private final DaoConfig employeeAllInfoDaoConfig;
    private final DaoConfig employeeInfoDaoConfig;
    private final DaoConfig goodsTransferDaoConfig;
    private final DaoConfig inventoryDataDaoConfig;
    private final DaoConfig itemContentDaoConfig;
    private final DaoConfig locationSettingInfoDaoConfig;
    private final DaoConfig makeInventoryDaoConfig;
    private final DaoConfig paymentMethodDaoConfig;
    private final DaoConfig productListDaoConfig;
    private final DaoConfig productTypeDaoConfig;
    private final DaoConfig saleGoodsDaoConfig;
    private final DaoConfig salesGoodsDaoConfig;
    private final DaoConfig secondStyleDescDaoConfig;
    private final DaoConfig shoppingCarDaoConfig;
    private final DaoConfig sortDaoConfig;
    private final DaoConfig stockCodeDaoConfig;
    private final DaoConfig stockHistoryDaoConfig;
    private final DaoConfig stockTakeDaoConfig;
    private final DaoConfig stockTakeInfoDaoConfig;
    private final DaoConfig stockTransferDaoConfig;
    private final DaoConfig userContactlistDaoConfig;

    /**
     * The type argument decides caching: with IdentityScopeType.Session, loading the same key
     * twice in this session returns the same object, while with None no cache is made.
     * daoConfigMap needs an entry for every DAO class below. A missing entry makes get() return
     * null, and the following clone() then throws NullPointerException, so no session is built.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The database goes to the base class first, before any DAO exists that could reach it
        // through this session.
        super(db);

        // Cloning before initIdentityScope means the scope created here belongs only to this
        // session's copy. The config object held in the map, which further sessions may be built
        // from, is left unchanged.
        approvalInvoiceDaoConfig = daoConfigMap.get(ApprovalInvoiceDao.class).clone();
        approvalInvoiceDaoConfig.initIdentityScope(type);

        chatRecordDaoConfig = daoConfigMap.get(ChatRecordDao.class).clone();
        chatRecordDaoConfig.initIdentityScope(type);

        clientServiceDaoConfig = daoConfigMap.get(ClientServiceDao.class).clone();
        clientServiceDaoConfig.initIdentityScope(type);

        cusRrevisitDaoConfig = daoConfigMap.get(CusRrevisitDao.class).clone();
        cusRrevisitDaoConfig.initIdentityScope(type);

        customerDaoConfig = daoConfigMap.get(CustomerDao.class).clone();
        customerDaoConfig.initIdentityScope(type);

        customerTypeDaoConfig = daoConfigMap.get(CustomerTypeDao.class).clone();
        customerTypeDaoConfig.initIdentityScope(type);

        customerVisitDaoConfig = daoConfigMap.get(CustomerVisitDao.class).clone();
        customerVisitDaoConfig.initIdentityScope(type);

        defaultCustomerInfoDaoConfig = daoConfigMap.get(DefaultCustomerInfoDao.class).clone();
        defaultCustomerInfoDaoConfig.initIdentityScope(type);

        employeeAllInfoDaoConfig = daoConfigMap.get(EmployeeAllInfoDao.class).clone();
        employeeAllInfoDaoConfig.initIdentityScope(type);

        employeeInfoDaoConfig = daoConfigMap.get(EmployeeInfoDao.class).clone();
        employeeInfoDaoConfig.initIdentityScope(type);

        goodsTransferDaoConfig = daoConfigMap.get(GoodsTransferDao.class).clone();
        goodsTransferDaoConfig.initIdentityScope(type);

        inventoryDataDaoConfig = daoConfigMap.get(InventoryDataDao.class).clone();
        inventoryDataDaoConfig.initIdentityScope(type);

        itemContentDaoConfig = daoConfigMap.get(ItemContentDao.class).clone();
        itemContentDaoConfig.initIdentityScope(type);

        locationSettingInfoDaoConfig = daoConfigMap.get(LocationSettingInfoDao.class).clone();
        locationSettingInfoDaoConfig.initIdentityScope(type);

        makeInventoryDaoConfig = daoConfigMap.get(MakeInventoryDao.class).clone();
        makeInventoryDaoConfig.initIdentityScope(type);

        paymentMethodDaoConfig = daoConfigMap.get(PaymentMethodDao.class).clone();
        paymentMethodDaoConfig.initIdentityScope(type);

        productListDaoConfig = daoConfigMap.get(ProductListDao.class).clone();
        productListDaoConfig.initIdentityScope(type);

        productTypeDaoConfig = daoConfigMap.get(ProductTypeDao.class).clone();
        productTypeDaoConfig.initIdentityScope(type);

        saleGoodsDaoConfig = daoConfigMap.get(SaleGoodsDao.class).clone();
        saleGoodsDaoConfig.initIdentityScope(type);

        salesGoodsDaoConfig = daoConfigMap.get(SalesGoodsDao.class).clone();
        salesGoodsDaoConfig.initIdentityScope(type);

        secondStyleDescDaoConfig = daoConfigMap.get(SecondStyleDescDao.class).clone();
        secondStyleDescDaoConfig.initIdentityScope(type);

        shoppingCarDaoConfig = daoConfigMap.get(ShoppingCarDao.class).clone();
        shoppingCarDaoConfig.initIdentityScope(type);

        sortDaoConfig = daoConfigMap.get(SortDao.class).clone();
        sortDaoConfig.initIdentityScope(type);

        stockCodeDaoConfig = daoConfigMap.get(StockCodeDao.class).clone();
        stockCodeDaoConfig.initIdentityScope(type);

        stockHistoryDaoConfig = daoConfigMap.get(StockHistoryDao.class).clone();
        stockHistoryDaoConfig.initIdentityScope(type);

        stockTakeDaoConfig = daoConfigMap.get(StockTakeDao.class).clone();
        stockTakeDaoConfig.initIdentityScope(type);

        stockTakeInfoDaoConfig = daoConfigMap.get(StockTakeInfoDao.class).clone();
        stockTakeInfoDaoConfig.initIdentityScope(type);

        stockTransferDaoConfig = daoConfigMap.get(StockTransferDao.class).clone();
        stockTransferDaoConfig.initIdentityScope(type);

        userContactlistDaoConfig = daoConfigMap.get(UserContactlistDao.class).clone();
        userContactlistDaoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its identity scope, because each DAO reads
        // the scope from its config when it is constructed. In the reverse order a DAO would see
        // no scope and cache nothing. Passing this lets each DAO reach the session.
        approvalInvoiceDao = new ApprovalInvoiceDao(approvalInvoiceDaoConfig, this);
        chatRecordDao = new ChatRecordDao(chatRecordDaoConfig, this);
        clientServiceDao = new ClientServiceDao(clientServiceDaoConfig, this);
        cusRrevisitDao = new CusRrevisitDao(cusRrevisitDaoConfig, this);
        customerDao = new CustomerDao(customerDaoConfig, this);
        customerTypeDao = new CustomerTypeDao(customerTypeDaoConfig, this);
        customerVisitDao = new CustomerVisitDao(customerVisitDaoConfig, this);
        defaultCustomerInfoDao = new DefaultCustomerInfoDao(defaultCustomerInfoDaoConfig, this);
        employeeAllInfoDao = new EmployeeAllInfoDao(employeeAllInfoDaoConfig, this);
        employeeInfoDao = new EmployeeInfoDao(employeeInfoDaoConfig, this);
        goodsTransferDao = new GoodsTransferDao(goodsTransferDaoConfig, this);
        inventoryDataDao = new InventoryDataDao(inventoryDataDaoConfig, this);
        itemContentDao = new ItemContentDao(itemContentDaoConfig, this);
        locationSettingInfoDao = new LocationSettingInfoDao(locationSettingInfoDaoConfig, this);
        makeInventoryDao = new MakeInventoryDao(makeInventoryDaoConfig, this);
        paymentMethodDao = new PaymentMethodDao(paymentMethodDaoConfig, this);
        productListDao = new ProductListDao(productListDaoConfig, this);
        productTypeDao = new ProductTypeDao(productTypeDaoConfig, this);
        saleGoodsDao = new SaleGoodsDao(saleGoodsDaoConfig, this);
        salesGoodsDao = new SalesGoodsDao(salesGoodsDaoConfig, this);
        secondStyleDescDao = new SecondStyleDescDao(secondStyleDescDaoConfig, this);
        shoppingCarDao = new ShoppingCarDao(shoppingCarDaoConfig, this);
        sortDao = new SortDao(sortDaoConfig, this);
        stockCodeDao = new StockCodeDao(stockCodeDaoConfig, this);
        stockHistoryDao = new StockHistoryDao(stockHistoryDaoConfig, this);
        stockTakeDao = new StockTakeDao(stockTakeDaoConfig, this);
        stockTakeInfoDao = new StockTakeInfoDao(stockTakeInfoDaoConfig, this);
        stockTransferDao = new StockTransferDao(stockTransferDaoConfig, this);
        userContactlistDao = new UserContactlistDao(userContactlistDaoConfig, this);

        // Registration needs the DAO instances, so it comes last. It keys the base-class registry
        // by entity class, so session-level calls find a DAO only by the object's exact class.
        // Registering one class twice would leave the later DAO in place.
        registerDao(ApprovalInvoice.class, approvalInvoiceDao);
        registerDao(ChatRecord.class, chatRecordDao);
        registerDao(ClientService.class, clientServiceDao);
        registerDao(CusRrevisit.class, cusRrevisitDao);
        registerDao(Customer.class, customerDao);
        registerDao(CustomerType.class, customerTypeDao);
        registerDao(CustomerVisit.class, customerVisitDao);
        registerDao(DefaultCustomerInfo.class, defaultCustomerInfoDao);
        registerDao(EmployeeAllInfo.class, employeeAllInfoDao);
        registerDao(EmployeeInfo.class, employeeInfoDao);
        registerDao(GoodsTransfer.class, goodsTransferDao);
        registerDao(InventoryData.class, inventoryDataDao);
        registerDao(ItemContent.class, itemContentDao);
        registerDao(LocationSettingInfo.class, locationSettingInfoDao);
        registerDao(MakeInventory.class, makeInventoryDao);
        registerDao(PaymentMethod.class, paymentMethodDao);
        registerDao(ProductList.class, productListDao);
        registerDao(ProductType.class, productTypeDao);
        registerDao(SaleGoods.class, saleGoodsDao);
        registerDao(SalesGoods.class, salesGoodsDao);
        registerDao(SecondStyleDesc.class, secondStyleDescDao);
        registerDao(ShoppingCar.class, shoppingCarDao);
        registerDao(Sort.class, sortDao);
        registerDao(StockCode.class, stockCodeDao);
        registerDao(StockHistory.class, stockHistoryDao);
        registerDao(StockTake.class, stockTakeDao);
        registerDao(StockTakeInfo.class, stockTakeInfoDao);
        registerDao(StockTransfer.class, stockTransferDao);
        registerDao(UserContactlist.class, userContactlistDao);
    }
    
    /**
     * Empties the identity scope of every entity type in this session, so later loads read rows
     * from the database again instead of returning cached objects. Tables, rows and the DAOs
     * themselves are untouched. This list must match the configs set up in the constructor, since
     * a config left out here keeps its cache.
     */
    public void clear() {
        approvalInvoiceDaoConfig.clearIdentityScope();
        chatRecordDaoConfig.clearIdentityScope();
        clientServiceDaoConfig.clearIdentityScope();
        cusRrevisitDaoConfig.clearIdentityScope();
        customerDaoConfig.clearIdentityScope();
        customerTypeDaoConfig.clearIdentityScope();
        customerVisitDaoConfig.clearIdentityScope();
        defaultCustomerInfoDaoConfig.clearIdentityScope();
        employeeAllInfoDaoConfig.clearIdentityScope();
        employeeInfoDaoConfig.clearIdentityScope();
        goodsTransferDaoConfig.clearIdentityScope();
        inventoryDataDaoConfig.clearIdentityScope();
        itemContentDaoConfig.clearIdentityScope();
        locationSettingInfoDaoConfig.clearIdentityScope();
        makeInventoryDaoConfig.clearIdentityScope();
        paymentMethodDaoConfig.clearIdentityScope();
        productListDaoConfig.clearIdentityScope();
        productTypeDaoConfig.clearIdentityScope();
        saleGoodsDaoConfig.clearIdentityScope();
        salesGoodsDaoConfig.clearIdentityScope();
        secondStyleDescDaoConfig.clearIdentityScope();
        shoppingCarDaoConfig.clearIdentityScope();
        sortDaoConfig.clearIdentityScope();
        stockCodeDaoConfig.clearIdentityScope();
        stockHistoryDaoConfig.clearIdentityScope();
        stockTakeDaoConfig.clearIdentityScope();
        stockTakeInfoDaoConfig.clearIdentityScope();
        stockTransferDaoConfig.clearIdentityScope();
        userContactlistDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the single DAO made in the constructor, so repeated calls share one DAO
     * and one identity scope for the life of this session.
     */
    public ApprovalInvoiceDao getApprovalInvoiceDao() {
        return approvalInvoiceDao;
    }

    public ChatRecordDao getChatRecordDao() {
        return chatRecordDao;
    }

    public ClientServiceDao getClientServiceDao() {
        return clientServiceDao;
    }

    public CusRrevisitDao getCusRrevisitDao() {
        return cusRrevisitDao;
    }

    public CustomerDao getCustomerDao() {
        return customerDao;
    }

    public CustomerTypeDao getCustomerTypeDao() {
        return customerTypeDao;
    }

    public CustomerVisitDao getCustomerVisitDao() {
        return customerVisitDao;
    }

    public DefaultCustomerInfoDao getDefaultCustomerInfoDao() {
        return defaultCustomerInfoDao;
    }

    public EmployeeAllInfoDao getEmployeeAllInfoDao() {
        return employeeAllInfoDao;
    }

    public EmployeeInfoDao getEmployeeInfoDao() {
        return employeeInfoDao;
    }

    public GoodsTransferDao getGoodsTransferDao() {
        return goodsTransferDao;
    }

    public InventoryDataDao getInventoryDataDao() {
        return inventoryDataDao;
    }

    public ItemContentDao getItemContentDao() {
        return itemContentDao;
    }

    public LocationSettingInfoDao getLocationSettingInfoDao() {
        return locationSettingInfoDao;
    }

    public MakeInventoryDao getMakeInventoryDao() {
        return makeInventoryDao;
    }

    public PaymentMethodDao getPaymentMethodDao() {
        return paymentMethodDao;
    }

    public ProductListDao getProductListDao() {
        return productListDao;
    }

    public ProductTypeDao getProductTypeDao() {
        return productTypeDao;
    }

    public SaleGoodsDao getSaleGoodsDao() {
        return saleGoodsDao;
    }

    /**
     * Returns the DAO registered for SalesGoods, a separate type from SaleGoodsDao above with its
     * own config, cache and registry entry.
     */
    public SalesGoodsDao getSalesGoodsDao() {
        return salesGoodsDao;
    }

    public SecondStyleDescDao getSecondStyleDescDao() {
        return secondStyleDescDao;
    }

    public ShoppingCarDao getShoppingCarDao() {
        return shoppingCarDao;
    }

    public SortDao getSortDao() {
        return sortDao;
    }

    public StockCodeDao getStockCodeDao() {
        return stockCodeDao;
    }

    public StockHistoryDao getStockHistoryDao() {
        return stockHistoryDao;
    }

    public StockTakeDao getStockTakeDao() {
        return stockTakeDao;
    }

    public StockTakeInfoDao getStockTakeInfoDao() {
        return stockTakeInfoDao;
    }

    public StockTransferDao getStockTransferDao() {
        return stockTransferDao;
    }

    /**
     * Adding an entity takes a DAO field, a config field, the clone and scope setup, construction,
     * registration, a clear() line and a getter like this one. All of them must be kept in step.
     */
    public UserContactlistDao getUserContactlistDao() {
        return userContactlistDao;
    }

}
