/*
 * Loads bus-stop and area data from a single XML file. download fetches a token, posts it to the
 * bus-stop list URL and writes the response to getBusStopListPath. loadBusNumbers and loadBigAreas
 * each parse that same file into a static list, busNumbers from STOP elements and bigAreas from
 * MENU_ITEM elements, and cache the list once it is non-empty. findArea and getBusNumbersByGroup
 * query those cached lists. download leaves both caches as they are, so lists parsed earlier keep
 * being returned after a new download.
 */
package com.rennolin.dsatmobile;

import com.bj.exception.DownloadException;
import com.bj.utls.CodeUtils;
import com.rennolin.dsatmobile.enter.Area;
import com.rennolin.dsatmobile.enter.BigArea;
import com.rennolin.dsatmobile.enter.BusNumber;
import com.rennolin.dsatmobile.utils.HttpUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BusDataLoader {
    /**
     * Null until the first load, and reset to null when a parse fails.
     */
    public static List<BigArea> bigAreas;
    public static List<BusNumber> busNumbers;
    /**
     * Tracks only downloads within this process; it is not saved anywhere.
     */
    static boolean downloaded = false;

    /**
     * Builds a parser factory that does not resolve external general or parameter entities, does
     * not load external DTDs and does not expand entity references.
     */
    private static DocumentBuilderFactory newDocumentBuilderFactory() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        String[] features = {
                "http://xml.org/sax/features/external-general-entities",
                "http://xml.org/sax/features/external-parameter-entities",
                "http://apache.org/xml/features/nonvalidating/load-external-dtd"
        };
        for (String feature : features) {
            try {
                // A parser that rejects a feature throws here. That feature is skipped and the
                // factory is still returned.
                factory.setFeature(feature, false);
            } catch (ParserConfigurationException ignore) {
            }
        }
        factory.setExpandEntityReferences(false);
        return factory;
    }

    /**
     * Finds the stop whose id equals routeId, then returns the first Area, across all big areas,
     * whose id equals that stop's groupId. If that group has no area, the search goes on with
     * later stops of the same id. Returns null when either list cannot be loaded, when routeId is
     * empty or when nothing matches.
     */
    public static Area findArea(String routeId) {
        List<BusNumber> busNumbers = loadBusNumbers();
        if (CodeUtils.isEmpty(busNumbers)) {
            return null;
        }
        if (!CodeUtils.isEmpty(routeId)) {
            for (int i = 0; i < busNumbers.size(); i++) {
                BusNumber busNumber = busNumbers.get(i);
                if (busNumber != null && routeId.equals(busNumber.id)) {
                    List<BigArea> bigAreas = loadBigAreas();
                    if (CodeUtils.isEmpty(bigAreas)) {
                        return null;
                    } else {
                        for (int j = 0; j < bigAreas.size(); j++) {
                            List<Area> areas=bigAreas.get(j).list;
                            if(CodeUtils.isEmpty(areas))
                                continue;
                            for (int k=0;k<areas.size();k++){
                                Area area=areas.get(k);
                                if (area != null && StringUtils.equals(busNumber.groupId,area.id)) {
                                    // This is the same object as area.
                                    return bigAreas.get(j).list.get(k);
                                }
                            }
                        }

                    }
                }
            }
        }
        return null;
    }

    /**
     * Skips the network when an earlier download in this process succeeded and the file still
     * exists. If the file has gone, the flag is cleared and the download runs again.
     */
    public static void download() throws DownloadException {
        if (downloaded) {
            if (new File(Application.getBusStopListPath()).exists()) {
                return;
            } else {
                downloaded = false;
            }
        }

        try {
            String token = DsatDataLoader.fetchToken();
            Map<String, String> postData = new HashMap<String, String>();
            postData.put("TOKEN", token);
            String data = HttpUtils.postForm(DsatDataLoader.busStopListUrl,  postData);

            if (CodeUtils.isEmpty(data)) {
                // Thrown inside the try, so the catch below wraps it in a new DownloadException
                // like any other failure.
                throw new DownloadException("Download Error");
            }

            File file = new File(Application.getBusStopListPath());
            if (file.exists()) {
                FileUtils.deleteQuietly(file);
            }
            FileUtils.writeStringToFile(file, data, "utf-8", false);

            // Set only after the write has finished.
            downloaded = true;
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared so that the next call tries again.
            downloaded = false;

            throw new DownloadException(e);
        }
    }

    /**
     * Returns null if the file is missing or empty. On a parse error it returns null and caches
     * nothing.
     */
    public static List<BusNumber> loadBusNumbers() {
        // Only a non-empty list counts as cached. A file with no STOP elements is therefore parsed
        // again on every call.
        if (CodeUtils.isNotEmpty(busNumbers)) {
            return busNumbers;
        }

        try {
            File file = new File(Application.getBusStopListPath());
            if (!file.exists()) {
                return null;
            }
            String data = FileUtils.readFileToString(file, "utf-8");
            if (CodeUtils.isEmpty(data)) {
                return null;
            }

            //将xml字符串转换为输入流
            InputStream is = new ByteArrayInputStream(data.getBytes("utf-8"));

            //创建XML解析工厂
            DocumentBuilderFactory factory = newDocumentBuilderFactory();
            //创建解析对象
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(is);

            NodeList stopList = document.getElementsByTagName("STOP");

            // Assigned before the loop; the catch resets it to null, so a half-built list is not
            // kept.
            busNumbers = new ArrayList<BusNumber>();
            for (int i = 0; i < stopList.getLength(); i++) {
                Element stopNode = (Element) stopList.item(i);
                // A STOP missing any of these children makes item(0) null. The resulting
                // NullPointerException lands in the catch, and the method returns null.
                String sid = stopNode.getElementsByTagName("sid").item(0).getTextContent();
                String alias = stopNode.getElementsByTagName("alias").item(0).getTextContent();
                String name = stopNode.getElementsByTagName("name").item(0).getTextContent();
                String name_por = stopNode.getElementsByTagName("name_por").item(0).getTextContent();
                String name_en = stopNode.getElementsByTagName("name_en").item(0).getTextContent();
                String subdistrict_id = stopNode.getElementsByTagName("subdistrict_id").item(0).getTextContent();


                BusNumber busNumber = new BusNumber();
                // subdistrict_id becomes groupId, which findArea and getBusNumbersByGroup match
                // against. sid fills both id and STOP_GROUP_ID.
                busNumber.groupId = subdistrict_id;
                busNumber.busNumber = alias;
                busNumber.tcName = name;
                busNumber.ptName = name_por;
                busNumber.enName = name_en;
                busNumber.id = sid;
                busNumber.STOP_GROUP_ID = sid;

                busNumbers.add(busNumber);
            }
        } catch (Exception e) {
            e.printStackTrace();
            busNumbers = null;
        }

        return busNumbers;
    }

    /**
     * Returns null when the stops cannot be loaded, and otherwise a new list, possibly empty, of
     * stops whose groupId equals groupID. A null groupID throws at equals.
     */
    public static List<BusNumber> getBusNumbersByGroup(String groupID) {

        List<BusNumber> tmplist =new ArrayList<BusNumber>();

        List<BusNumber> list = loadBusNumbers();
        if (CodeUtils.isEmpty(list)) {
            return null;
        }

        for (int i = 0; i < list.size(); i++)
        {
            BusNumber region = list.get(i);
            if (groupID.equals(region.groupId))
            {
                tmplist.add(region);
            }
        }

        return tmplist;
    }

    public static List<BigArea> loadBigAreas() {
        if (CodeUtils.isNotEmpty(bigAreas)) {
            return bigAreas;
        }

        try {
            File file = new File(Application.getBusStopListPath());
            if (!file.exists()) {
                return null;
            }
            String data = FileUtils.readFileToString(file, "utf-8");
            if (CodeUtils.isEmpty(data)) {
                return null;
            }

            // Assigned before parsing. A failure part-way clears it again, so nothing partial is
            // cached.
            bigAreas = new ArrayList<BigArea>();


            //将xml字符串转换为输入流
            InputStream is = new ByteArrayInputStream(data.getBytes("utf-8"));

            //创建XML解析工厂
            DocumentBuilderFactory factory = newDocumentBuilderFactory();
            //创建解析对象
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.parse(is);
            Element rootNode = document.getDocumentElement();

            // Reads MENU_ITEMs in document order. An item with id "--" starts a new big area, and
            // each other item joins the most recent one. For example, the ids "--", "12", "13",
            // "--", "20" give two big areas holding 12 and 13, and 20.
            NodeList menu_items = rootNode.getElementsByTagName("MENU_ITEM");

            BigArea current_bigArea = null;

            for (int i = 0; i < menu_items.getLength(); i++) {
                Element menu_item_node = (Element) menu_items.item(i);
                String id = menu_item_node.getElementsByTagName("MENU_ID").item(0).getTextContent();
                String tcName = menu_item_node.getElementsByTagName("MENU_TC").item(0).getTextContent();
                String ptName = menu_item_node.getElementsByTagName("MENU_POR").item(0).getTextContent();
                String enName = menu_item_node.getElementsByTagName("MENU_EN").item(0).getTextContent();

                if ("--".equals(id)) {
                    current_bigArea = new BigArea();
                    current_bigArea.tcName = tcName;
                    current_bigArea.ptName = ptName;
                    current_bigArea.enName = enName;

                    bigAreas.add(current_bigArea);
                } else {
                    // An item appearing before any "--" leaves current_bigArea null. The resulting
                    // exception lands in the catch, and the method returns null.
                    Area area = new Area();
                    // Each area gets a new BigArea built from the three names, a separate object
                    // from the one stored in bigAreas.
                    area.bigArea = new BigArea(current_bigArea.tcName, current_bigArea.ptName, current_bigArea.enName);
                    area.id = id;
                    area.tcName = tcName;
                    area.ptName = ptName;
                    area.enName = enName;

                    current_bigArea.list.add(area);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            bigAreas = null;
        }

        return bigAreas;
    }
}
