/*
 * Orders maps by the text under one key, in natural String order. When either map's value is null,
 * empty or whitespace, the pair counts as equal.
 */
package com.rennolin.dsatmobile;

import java.util.Comparator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 按指定key的值排序，任一值为空时视为相等
 */
final class MapValueComparator implements Comparator<Map<String, String>> {
        final String key;

        MapValueComparator(String key) {
            this.key = key;
        }

        @Override
        public int compare(Map<String, String> lhs, Map<String, String> rhs) {
            // E.g. "A10" against "A9" gives a negative result because characters are compared, not
            // numbers; "A10" against " " gives 0.
            if (StringUtils.isNoneBlank(lhs.get(key))
                    && StringUtils.isNoneBlank(rhs.get(key))) {
                return lhs.get(key).compareTo(rhs.get(key));
            } else {
                return 0;
            }

        }
    }
