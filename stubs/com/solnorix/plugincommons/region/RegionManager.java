/* Stand-in for the host's shared library class of the same name, which no registry serves: region ids and names from the small region table stubs/regions.json (provinces have parentId 0). */
package com.solnorix.plugincommons.region;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RegionManager {
    public static final RegionManager INSTANCE = new RegionManager();
    private final Map<Long, Region> regions = new HashMap<>();

    private RegionManager() {
        List<Region> list = new Gson().fromJson(new InputStreamReader(
                RegionManager.class.getResourceAsStream("/regions.json"), StandardCharsets.UTF_8),
                new TypeToken<List<Region>>() {
                }.getType());
        for (Region region : list) {
            regions.put(region.id, region);
        }
    }

    /** The city of a region, or -1 for a province or an unknown id. */
    public long getCityId(long regionId) {
        Region region = regions.get(regionId);
        return region == null || region.parentId == 0 ? -1 : region.id;
    }

    /** The province of a region, or -1 for an unknown id. */
    public long getProvinceId(long regionId) {
        Region region = regions.get(regionId);
        return region == null ? -1 : region.parentId == 0 ? region.id : region.parentId;
    }

    public String getRegionName(long regionId) {
        Region region = regions.get(regionId);
        return region == null ? null : region.name;
    }

    private static class Region {
        long id;
        String name;
        long parentId;
    }
}
