/*
 * Builds reports for the given forms: each form is paired with its layer info by id, that layer's
 * features matching the stale-time clause are queried, and each feature becomes a report carrying
 * its attachments.
 */
package app.portal2

import app.mission.model.Report
import app.mission.model.ReportForm
import app.mission2.LayerInfo
import app.mission2.MissionInfo
import app.portal.QueryBuilder
import app.portal.getArcGISAttachments
import app.portal.queryAllFeatures
import app.portal.toReport

// Gets the reports of the given report forms from the server
class GetReportsCoroutine(
    private val reportForms: Collection<ReportForm>,
    private val mission: MissionInfo,
) {
    /**
     * Forms with no matching layer info and features whose conversion returns null are dropped;
     * only the second part of each query result is used.
     */
    suspend fun invoke(layerInfos: Map<FeatureLayerName, LayerInfo>): List<Report> =
        reportForms
            .mapNotNull { reportForm -> layerInfos[reportForm.id]?.let { reportForm to it } }
            .flatMap { (reportForm, layerInfo) ->
                layerInfo
                    .queryAllFeatures(
                        queryClause = QueryBuilder.staleTimeClause()
                    )
                    .second
                    .mapNotNull { featureEntity ->
                        featureEntity.toReport(
                            reportForm,
                            mission,
                            getArcGISAttachments(featureEntity),
                        )
                    }
            }
            .toList()
}
