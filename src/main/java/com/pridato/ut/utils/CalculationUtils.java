/*
 * Turns a distance in meters, given as a digit string, into a display label. Up to 50 meters it
 * shows "50米", other values under 1000 are rounded up to a 50 or 100 meter step, and four or more
 * digits become kilometers with one decimal place.
 */
package com.pridato.ut.utils;

public class CalculationUtils {

    public static String calculationDistance(String distance) {
        String d = "50米";
        // Empty input keeps the default, so case 0 is never reached. Non-digit text makes
        // Integer.valueOf throw NumberFormatException.
        if (!distance.isEmpty()) {
            switch (distance.length()) {
                case 0:
                    d = "50米";
                    break;
                case 1:
                    d = "50米";

                    break;
                case 2:
                    if (Integer.valueOf(distance) <= 50) {
                        d = "50米";
                    } else {
                        d = "100米";
                    }

                    break;
                case 3:
                    String tempDistance = distance.substring(distance.length() - 2, distance.length());
                    LogUtils.sf("distance:" + tempDistance + "-----" + distance);
                    if (Integer.valueOf(tempDistance) <= 50) {
                        d = distance.substring(0, 1) + "50米";

                    } else {

                        // Example: "251" has tail 51, which is over 50, so the result is 2 + 1
                        // followed by "00米", giving "300米". The additions run before the string
                        // joins.
                        d = Integer.valueOf(distance.substring(0, 1)) + 1 + "00米";

                    }
                    break;
                default:

                    // Example: "1234" gives 1.234, then round(12.34) = 12, so the label is
                    // "1.2公里".
                    float result = (float) Integer.valueOf(distance) / 1000;
                    d = Math.round(result * 10) / 10.0 + "公里";
                    break;
            }
        }
        return d;
    }

}
