/*
 * Keeps the in-memory lists held as static fields on MainActivity in step with the local tables
 * reached through Base.db, and deletes the current user's rows through those lists. Load methods
 * fetch a whole table, often keep only the rows whose UserName equals MyInfo.EmployeeCode or whose
 * username equals WebService.getUsername(), and assign the result to the matching static list.
 * Save methods empty a table and insert a new list. The Clean methods read the static lists rather
 * than the tables, so a list must be loaded before its Clean method can remove anything, and
 * MyInfo must be non-null before any method that reads MyInfo.EmployeeCode.
 */
package mob.app.field.db;

import android.util.Log;

import app.core.base.InnosolsActivity;
import app.core.entitymodels.ImageInfo;

import com.syvanor.field.targetvsachievement.MTDSalesValueModel;

import linq.ArrayList;

import mob.app.field.entitiymodels.AttendanceReasonModel;
import mob.app.field.entitiymodels.CheckoutModel;
import mob.app.field.entitiymodels.LMTDSalesModel;
import mob.app.field.entitiymodels.MDAT;
import mob.app.field.entitiymodels.MTDSalesModel;
import mob.app.field.entitiymodels.MyInfoModel;
import mob.app.field.entitiymodels.NewSaleModel;
import mob.app.field.entitiymodels.OtherInfoModel;
import mob.app.field.entitiymodels.ProductModel;
import mob.app.field.entitiymodels.QueryModel;
import mob.app.field.entitiymodels.StocksModel;
import mob.app.field.entitiymodels.StoreImage;
import mob.app.field.services.WebService;

import static com.syvanor.field.MainActivity.MyAttendanceReasonList;
import static com.syvanor.field.MainActivity.MyAttendances;
import static com.syvanor.field.MainActivity.MyCheckOut;
import static com.syvanor.field.MainActivity.MyInfo;
import static com.syvanor.field.MainActivity.MyInfoList;
import static com.syvanor.field.MainActivity.MyProductList;
import static com.syvanor.field.MainActivity.MySales;
import static com.syvanor.field.MainActivity.MyStocks;
import static com.syvanor.field.MainActivity.PendingImages;
import static com.syvanor.field.MainActivity.footfalls;
import static com.syvanor.field.MainActivity.queryFeedbackList;

public class Database {
    WebService webService = new WebService();
    /**
     * Activity that owns the database handle Base.db and the preference store used by the two
     * LastUpdatedOn setters.
     */
    InnosolsActivity Base;

    public Database(InnosolsActivity base) {
        Base = base;
    }

    /**
     * Loads attendances and, through LoadAttendancesFromDb, checkouts, then attendance reasons,
     * MyInfoList and query reasons. Sales, stock, products, footfalls and the single MyInfo record
     * are not loaded here.
     */
    public void LoadDbData() {
        LoadAttendancesFromDb();
        LoadAttendanceFromLocalDb();
        LoadMyInfoFromLocalDb();
        loadQueryReasonFromLocalDb();
    }

    public StoreImage getStoreImageGUIDForToday(String outlet_code)
    {
        return null;
    }

    /**
     * This no-argument overload only reads: it fetches every MTDSalesValueModel row and keeps
     * those whose UserName equals MyInfo.EmployeeCode.
     */
    public ArrayList<MTDSalesValueModel> SaveMTDSalesValueInDb() {
        MTDSalesValueModel data = new MTDSalesValueModel();
        ArrayList<MTDSalesValueModel> ret = Base.db.FetchAllData(data);
        ret = ret.where ( "UserName", MyInfo.EmployeeCode );
        return ret;
    }
    /**
     * Replaces the whole MTDSalesValueModel table, including every other user's rows, with
     * followups; the read overload above then filters by user.
     */
    public void SaveMTDSalesValueInDb(ArrayList<MTDSalesValueModel> followups) {
        MTDSalesValueModel data = new MTDSalesValueModel();
        Base.db.DeleteAll(data);
        Base.db.InsertAll(followups);
    }
    public void loadQueryReasonFromLocalDb() {
        QueryModel query = new QueryModel();
        ArrayList<QueryModel> ret = Base.db.FetchAllData(query);
        queryFeedbackList = new ArrayList<QueryModel>();
        queryFeedbackList = ret;
    }
    public ArrayList<ImageInfo> LoadAllPendingImageFromDb() {
        ImageInfo img = new ImageInfo();
        ArrayList<ImageInfo> ret = Base.db.FetchAllData(img);
        PendingImages = new ArrayList<ImageInfo>();
        PendingImages = ret;
        return PendingImages;
    }
    public void LoadMyInfoFromLocalDb() {
        MyInfoModel info = new MyInfoModel();
        ArrayList<MyInfoModel> myInfo = Base.db.FetchAllData(info);
        MyInfoList = new ArrayList<MyInfoModel>();
        MyInfoList = myInfo;

    }
    /**
     * Removes the current user's sales, attendances, pending images and stock, each through its
     * loaded list; MTD tables, products, info, reasons and footfalls are left alone.
     */
    public void ClearDataBase() {
        CleanAllSale();
        CleanAllDAT();
        CleanAllImages();
        CleanAllStock();
    }
    public void CleanAllImages() {
        // Only images already in PendingImages are deleted, so LoadAllPendingImageFromDb must run
        // first; rows never loaded into that list stay in the table.
        ArrayList<ImageInfo> imgs = PendingImages.where ( "UserName", MyInfo.EmployeeCode );
        for (ImageInfo img : imgs) {
            img.Delete();
        }
    }
    public void CleanAllSale() {
        ArrayList<NewSaleModel> sales = MySales.where("UserName", MyInfo.EmployeeCode );
        for (NewSaleModel sale : sales)
        {
            sale.Delete();
        }
    }
    /**
     * IsUpdated "false" marks pending rows here; CleanAllSavedSale takes the "true" rows, and
     * CleanAllSale takes every row of the user whatever the flag.
     */
    public void CleanAllPendingSale() {
        ArrayList<NewSaleModel> sales = MySales.where ( "UserName", MyInfo.EmployeeCode ).where ( "IsUpdated", "false" );
        for (NewSaleModel sale : sales)
        {
            sale.Delete();
        }
    }
    public void CleanAllSavedSale() {
        ArrayList<NewSaleModel> sales = MySales.where("UserName", MyInfo.EmployeeCode).where("IsUpdated", "true");
        for (NewSaleModel sale : sales)
        {
            sale.Delete();
        }
    }

    /**
     * Attendance rows are matched on the lowercase username column against
     * WebService.getUsername(), not on MyInfo.EmployeeCode as sales and stock are.
     */
    public void CleanAllDAT() {
        ArrayList<MDAT> dats = MyAttendances.where("username", WebService.getUsername());
        for (MDAT dat : dats)
            dat.Delete();
    }
    public void LoadAttendanceFromLocalDb(){
        AttendanceReasonModel attendanceReasonModel = new AttendanceReasonModel();
        ArrayList<AttendanceReasonModel> myAttendanceReasonList = Base.db.FetchAllData(attendanceReasonModel);
        MyAttendanceReasonList = new ArrayList<AttendanceReasonModel>();
        MyAttendanceReasonList = myAttendanceReasonList;
    }
    public void CleanAllSavedDAT() {
        // is_offline_only "false" rows are removed here and "true" rows by CleanAllPendingDAT.
        // CleanAllDAT removes both.
        ArrayList<MDAT> dats = MyAttendances.where("username", WebService.getUsername()).where("is_offline_only", "false");
        for (MDAT dat : dats)
            dat.Delete();
    }
    public void CleanAllPendingDAT() {
        ArrayList<MDAT> dats = MyAttendances.where("username", WebService.getUsername()).where("is_offline_only", "true");
        for (MDAT dat : dats)
            dat.Delete();
    }
    public ArrayList<MTDSalesModel> LoadMTDSalesFromDb() {
        MTDSalesModel data = new MTDSalesModel();
        ArrayList<MTDSalesModel> ret = Base.db.FetchAllData(data);
        ret = ret.where ( "UserName", MyInfo.EmployeeCode );
        return ret;
    }
    /**
     * DeleteAll clears every user's MTDSalesModel rows before InsertAll runs, so a list holding
     * one user's rows drops all the others; SaveLMTDSalesInDb behaves the same way.
     */
    public void SaveMTDSalesInDb(ArrayList<MTDSalesModel> followups) {
        MTDSalesModel data = new MTDSalesModel();
        Base.db.DeleteAll(data);
        Base.db.InsertAll(followups);
    }



    public ArrayList<LMTDSalesModel> LoadLMTDSalesFromDb() {
        LMTDSalesModel data = new LMTDSalesModel();
        ArrayList<LMTDSalesModel> ret = Base.db.FetchAllData(data);
        ret = ret.where ( "UserName", MyInfo.EmployeeCode );
        return ret;
    }

    public void SaveLMTDSalesInDb(ArrayList<LMTDSalesModel> followups) {
        LMTDSalesModel data = new LMTDSalesModel();
        Base.db.DeleteAll(data);
        Base.db.InsertAll(followups);
    }
    /**
     * Besides returning the current user's sales, this sets MySales, the list that the
     * CleanAll*Sale methods filter.
     */
    public ArrayList<NewSaleModel> LoadSalesFromLocalDb() {
        NewSaleModel status = new NewSaleModel();
        ArrayList<NewSaleModel> ret = Base.db.FetchAllData(status);
        ret = ret.where("UserName",MyInfo.EmployeeCode);
        MySales = new ArrayList<NewSaleModel>();
        MySales = ret;
        return ret;
    }
    public ArrayList<StocksModel> LoadStockFromLocalDb() {
        StocksModel status = new StocksModel();
        ArrayList<StocksModel> ret = Base.db.FetchAllData(status);
        ret = ret.where("UserName",MyInfo.EmployeeCode);
        MyStocks = new ArrayList<StocksModel>();
        MyStocks = ret;
        return ret;
    }
    /**
     * Sets MyInfo to the last fetched row whose EmployeeCode matches and returns true. With a null
     * code or no match, MyInfo becomes a fresh blank model and the result is false. For example,
     * two stored rows for code E1 leave MyInfo on the second row fetched.
     */
    public boolean LoadMyInfoFromLocalDb(String employeeCode) {
        ArrayList<MyInfoModel> infos = new ArrayList<MyInfoModel>();
        if(employeeCode != null)
            infos = Base.db.FetchAllData(new MyInfoModel ()).where("EmployeeCode", employeeCode );
        MyInfo  = new MyInfoModel();
        if (infos.Count() > 0)
            MyInfo = infos.Last();
        return infos.Count() > 0;
    }


    /**
     * Also loads checkouts, so MyAttendances and MyCheckOut are refreshed together for the same
     * username.
     */
    public void LoadAttendancesFromDb() {
        MDAT status = new MDAT ();
        ArrayList<MDAT> ret = Base.db.FetchAllData(status).where ( "username", WebService.getUsername() );
        MyAttendances = new ArrayList<MDAT >();
        MyAttendances = ret;
        LoadCheckOutFromDb();
    }

    public void LoadCheckOutFromDb() {
        CheckoutModel status = new CheckoutModel ();
        ArrayList<CheckoutModel> ret = Base.db.FetchAllData(status).where ( "username", WebService.getUsername() );
        MyCheckOut = new ArrayList<CheckoutModel >();
        MyCheckOut = ret;
    }

    public void LoadProductFromLocalDb() {
        ProductModel product = new ProductModel();
        ArrayList<ProductModel> ret = Base.db.FetchAllData(product);
        MyProductList = new ArrayList<ProductModel>();
        MyProductList = ret;
    }

    public ArrayList<OtherInfoModel> LoadFootfallFromDb() {
        ArrayList<OtherInfoModel> data = Base.db.FetchAllData(new OtherInfoModel());
        footfalls = new ArrayList<OtherInfoModel>();
        footfalls = data;
        return footfalls;
    }
    /**
     * Returns the cached footfalls and reads the table only when that list is empty, so an empty
     * table is read again on every call.
     */
    public ArrayList<OtherInfoModel> getFootfallFromDb() {
        if (footfalls.Count() < 1)
            return LoadFootfallFromDb();
        return footfalls;
    }

    /**
     * Applies the product list one item at a time: an item whose IsBlocked equals "false", in any
     * letter case, is saved, and any other value deletes it. Returns true after reloading
     * MyProductList. If any item throws, for instance because IsBlocked is null, the exception is
     * logged, items already handled stay applied, the list is not reloaded and the result is
     * false.
     */
    public boolean InsertUpdateDeleteProducts(ArrayList<ProductModel> data) {
        try {
            for (ProductModel p : data) {
                // Copies the guid of a stored row with the same Code onto the incoming item, so
                // InsertOrUpdate or Delete addresses that stored row; with no match the item keeps
                // its own guid.
                ProductModel existing = p.Single ( "Code", p.Code );
                if (existing != null)
                    p.guid =  existing.guid;
                if (p.IsBlocked.equalsIgnoreCase ( "false" ))
                    p.InsertOrUpdate();
                else
                    p.Delete();
            }
            LoadProductFromLocalDb();
            return true;
        }
        catch (Exception ex) {
            Log.e ( "Error ", ex.toString() );
        }
        return false;
    }
    /**
     * Deletes each non-null product in MyProductList without reloading that list; call
     * LoadProductFromLocalDb afterwards to refresh it.
     */
    public void DeleteSaleProducts()
    {
        for(ProductModel p : MyProductList)
        {
            if(p!= null)
                p.Delete();
        }
    }
    /**
     * Stores Base's current date-time string under the preference key PUpdatedOn;
     * SetMOPProductLastUpdatedOn does the same under MOP_P_UpdatedOn.
     */
    public void SetSaleProductLastUpdatedOn(){
        Base.SavePreferences("PUpdatedOn", Base.GetCurrentDateTimeInString());
    }
    public void SetMOPProductLastUpdatedOn(){
        Base.SavePreferences("MOP_P_UpdatedOn", Base.GetCurrentDateTimeInString());
    }

    public void CleanAllSavedStock() {
        ArrayList<StocksModel> stocks = MyStocks.where("UserName", MyInfo.EmployeeCode).where("IsUpdated", "true");
        for (StocksModel stock : stocks)
        {
            stock.Delete();
        }
    }

    public void CleanAllPendingStock() {
        ArrayList<StocksModel> stocks = MyStocks.where("UserName", MyInfo.EmployeeCode).where("IsUpdated", "false");
        for (StocksModel stock : stocks)
        {
            stock.Delete();
        }
    }

    /**
     * Removes all of the current user's loaded stock rows whatever their IsUpdated flag;
     * CleanAllSavedStock and CleanAllPendingStock remove only the "true" or "false" rows.
     */
    public void CleanAllStock() {
        ArrayList<StocksModel> stocks = MyStocks.where("UserName", MyInfo.EmployeeCode);
        for (StocksModel stock : stocks)
        {
            stock.Delete();
        }
    }
}
