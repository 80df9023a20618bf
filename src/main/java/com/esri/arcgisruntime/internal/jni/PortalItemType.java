/*
 * Assigns each portal item type a fixed integer code, UNKNOWN at -1 and the rest numbered 0 to 145
 * with no gaps. getValue reads a constant's code and fromValue maps a code back, so the two
 * round-trip for every constant. The codes are spelled out rather than taken from ordinal(), so
 * moving a constant in the list keeps its code. Because fromValue stops at the first match, two
 * constants sharing a code would leave the later one unreachable through fromValue.
 */
package com.esri.arcgisruntime.internal.jni;

public enum PortalItemType {

    /**
     * Declared first, so fromValue compares it first; its code -1 is one less than its ordinal 0,
     * and each later constant's ordinal is likewise its code plus one, though fromValue never
     * relies on that.
     */
    UNKNOWN(-1),
    ARCGISPROADDIN(0),
    ARCPADPACKAGE(1),
    CADDRAWING(2),
    CSV(3),
    CITYENGINEWEBSCENE(4),
    CODEATTACHMENT(5),
    CODESAMPLE(6),
    COLORSET(7),
    DESKTOPADDIN(8),
    DESKTOPAPPLICATION(9),
    DESKTOPAPPLICATIONTEMPLATE(10),
    DESKTOPSTYLE(11),
    DOCUMENTLINK(12),
    EXPLORERADDIN(13),
    EXPLORERLAYER(14),
    EXPLORERMAP(15),
    FEATURECOLLECTION(16),
    FEATURECOLLECTIONTEMPLATE(17),
    FEATURESERVICE(18),
    FILEGEODATABASE(19),
    FORM(20),
    GEOCODINGSERVICE(21),
    GEODATASERVICE(22),
    GEOMETRYSERVICE(23),
    GEOPROCESSINGPACKAGE(24),
    GEOPROCESSINGPACKAGEPROVERSION(25),
    GEOPROCESSINGSAMPLE(26),
    GEOPROCESSINGSERVICE(27),
    GLOBEDOCUMENT(28),
    GLOBESERVICE(29),
    IMAGE(30),
    IMAGECOLLECTION(31),
    IMAGESERVICE(32),
    INSIGHTSMODEL(33),
    INSIGHTSPAGE(34),
    INSIGHTSWORKBOOK(35),
    IWORKKEYNOTE(36),
    IWORKNUMBERS(37),
    IWORKPAGES(38),
    KML(39),
    KMLCOLLECTION(40),
    LAYER(41),
    LAYERPACKAGE(42),
    LAYOUT(43),
    LOCATORPACKAGE(44),
    MAPDOCUMENT(45),
    MAPPACKAGE(46),
    MAPSERVICE(47),
    MAPTEMPLATE(48),
    MICROSOFTEXCEL(49),
    MICROSOFTPOWERPOINT(50),
    MICROSOFTWORD(51),
    MOBILEAPPLICATION(52),
    MOBILEBASEMAPPACKAGE(53),
    MOBILEMAPPACKAGE(54),
    NATIVEAPPLICATION(55),
    NATIVEAPPLICATIONINSTALLER(56),
    NATIVEAPPLICATIONTEMPLATE(57),
    NETCDF(58),
    NETWORKANALYSISSERVICE(59),
    OPERATIONVIEW(60),
    OPERATIONSDASHBOARDADDIN(61),
    OPERATIONSDASHBOARDEXTENSION(62),
    PDF(63),
    PROJECTPACKAGE(64),
    PROJECTTEMPLATE(65),
    PROMAP(66),
    PUBLISHEDMAP(67),
    RASTERFUNCTIONTEMPLATE(68),
    RELATIONALDATABASECONNECTION(69),
    REPORTTEMPLATE(70),
    RULEPACKAGE(71),
    SCENEDOCUMENT(72),
    SCENEPACKAGE(73),
    SCENESERVICE(74),
    SERVICEDEFINITION(75),
    SHAPEFILE(76),
    STATISTICALDATACOLLECTION(77),
    SYMBOLSET(78),
    TASKFILE(79),
    TILEPACKAGE(80),
    VECTORTILEPACKAGE(81),
    VECTORTILESERVICE(82),
    VISIODOCUMENT(83),
    VR360EXPERIENCE(84),
    WFS(85),
    WMS(86),
    WMTS(87),
    WEBMAP(88),
    WEBMAPPINGAPPLICATION(89),
    WEBSCENE(90),
    WINDOWSMOBILEPACKAGE(91),
    WORKFLOWMANAGERPACKAGE(92),
    WORKFLOWMANAGERSERVICE(93),
    WORKFORCEPROJECT(94),
    SQLITEGEODATABASE(95),
    MAPAREA(96),
    HUBINITIATIVE(97),
    HUBSITEAPPLICATION(98),
    HUBPAGE(99),
    APPBUILDEREXTENSION(100),
    APPBUILDERWIDGETPACKAGE(101),
    DASHBOARD(102),
    ARCGISPROCONFIGURATION(103),
    CONTENTCATEGORYSET(104),
    INSIGHTSTHEME(105),
    MOBILESCENEPACKAGE(106),
    ORIENTEDIMAGERYCATALOG(107),
    ORTHOMAPPINGPROJECT(108),
    ORTHOMAPPINGTEMPLATE(109),
    SOLUTION(110),
    BUILDINGSCENELAYER(111),
    COMPACTTILEPACKAGE(112),
    DATASTORE(113),
    DEEPLEARNINGPACKAGE(114),
    EXCALIBURIMAGERYPROJECT(115),
    GEOPACKAGE(116),
    MISSION(117),
    SITEAPPLICATION(118),
    SITEPAGE(119),
    BIGDATAANALYTIC(120),
    FEED(121),
    REALTIMEANALYTIC(122),
    PROREPORT(123),
    QUICKCAPTUREPROJECT(124),
    SURVEY123ADDIN(125),
    URBANMODEL(126),
    WEBEXPERIENCE(127),
    WEBEXPERIENCETEMPLATE(128),
    STORYMAP(129),
    WORKFLOW(130),
    INSIGHTSSCRIPT(131),
    KERNELGATEWAYCONNECTION(132),
    KNOWLEDGEGRAPH(133),
    LINKCHART(134),
    STYLE(135),
    ADMINISTRATIVEREPORT(136),
    EXPORTPACKAGE(137),
    GEOJSON(138),
    GML(139),
    HUBEVENT(140),
    HUBINITIATIVETEMPLATE(141),
    STORYMAPTHEME(142),
    WEBAPPBUILDERWIDGET(143),
    EARTHCONFIGURATION(144),
    /**
     * Highest code is 145, so fromValue(146) finds no match and throws.
     */
    OGCFEATURESERVER(145);

    /**
     * Set once in the constructor and final, so a constant's code cannot change at runtime.
     */
    private final int mValue;

    PortalItemType(int value) {
        mValue = value;
    }

    public int getValue() { return mValue; }

    /**
     * Compares value with each constant's mValue in declaration order, up to 147 comparisons;
     * fromValue(18) checks UNKNOWN and codes 0 to 17 before returning FEATURESERVICE on the
     * twentieth comparison.
     */
    public static PortalItemType fromValue(int value) {
        PortalItemType result = null;
        for (PortalItemType e : values()) {
            if (value == e.mValue) {
                result = e;
                break;
            }
        }
        // Reached for any code below -1 or above 145; the caller gets
        // UnsupportedOperationException, never null.
        if (result == null) {
            throw new UnsupportedOperationException("Value " + value + " not found in CorePortalItemType.values()");
        }
        return result;
    }
}
