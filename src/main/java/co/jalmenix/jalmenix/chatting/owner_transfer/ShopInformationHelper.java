/*
 * Static checks on role pairs and on shop lists. Shops are matched on both name and code; role
 * codes 6 and 7 count as sales.
 */
package co.jalmenix.jalmenix.chatting.owner_transfer;

import co.jalmenix.jalmenix.data.bean.ShopInformation;

import java.util.ArrayList;

public class ShopInformationHelper {


    public static boolean isNotBothSalesRole(int from, int to) {
        // False only when both codes are 6; for example (6,7) gives true.
        return from != 6 || to != 6;
    }

    /**
     * Keeps the benchmark entries that match some source entry, in benchmark order. Duplicates in
     * sourceInfo repeat a match, so benchmark [A] with source [A, A] gives [A, A].
     */
    public static ArrayList<ShopInformation> intersectShopInformation(ArrayList<ShopInformation> sourceInfo, ArrayList<ShopInformation> benchmarkInfo) {
        ArrayList<ShopInformation> intersectInfo = new ArrayList<>();
        for (ShopInformation source : benchmarkInfo) {
            for (ShopInformation benchmark : sourceInfo) {
                if (isSameShopInformation(source, benchmark)) {
                    intersectInfo.add(source);
                }
            }
        }
        return intersectInfo;
    }

    public static boolean isSameShopInformation(ShopInformation source, ShopInformation benchmark) {
        // A null name or a null code on the first argument throws a NullPointerException.
        return source.getName().equals(benchmark.getName()) && source.getCode().equals(benchmark.getCode());
    }

    /**
     * True when both codes are 6 or 7. For example (6,7) gives true and (6,5) gives false.
     */
    public static boolean isSalesRolePair(int from, int to) {
        boolean isFromSalesRole = false;
        boolean isToSalesRole = false;
        if (from == 6 || from == 7)
            isFromSalesRole = true;

        if (to == 6 || to == 7)
            isToSalesRole = true;

        return isFromSalesRole && isToSalesRole;
    }

}
