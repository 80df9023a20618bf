/*
 * Builds filter strings for feature, message and task queries, plus one portal search string, by
 * putting field names from MessageField, TaskField, TaskReportField and LayerInfo next to literal
 * values. Each builder stands alone and keeps no state. Times come from formatInstant with
 * argument 11 and are placed inside quotes. User identities in editedBetween and
 * assignedActiveFilter pass through escapeLiteral first.
 */
package app.portal

import app.attachments.FormatUtilsKt.formatInstant
import app.geo.MessageField
import app.geo.TaskField
import app.geo.TaskReportField
import app.mission.model.Task
import app.mission2.LayerInfo
import java.time.Instant

/**
 * 功能：ArcGIS 查询语句构建工具。
 * 输入：featureId, startTime, endTime, orgId, groupId
 */
object QueryBuilder {
    @JvmField
    val supportedVersions: List<String> = listOf("10.3")

    /**
     * 功能：构建按 FID 查询的表达式。
     * 参数：featureId: 要素 ID（GUID 形式时转大写并加上 '{...}'）；layerInfo: 图层配置。
     * 返回值：查询语句。
     */
    fun featureIdClause(featureId: String, layerInfo: LayerInfo): String {
        var id = featureId
        // Only a value with exactly four hyphens is treated as a GUID, e.g. "1a2b-c-d-e-f" becomes
        // '{1A2B-C-D-E-F}'. A value such as "42" stays unquoted, giving (<featureIdFieldName> =
        // 42).
        if (id.split("-").size == 5) {
            id = id.uppercase()
            id = "'{$id}'"
        }
        val fidIleftStr = layerInfo.featureIdFieldName + " = " + id
        return "($fidIleftStr)"
    }

    /**
     * 功能：构建消息查询条件（按时间与发件/收件人过滤）。
     * 参数：sender: 用户标识（按发件人或收件人匹配）；startTime/endTime: 时间范围。
     * 返回值：消息查询过滤语句。
     */
    fun editedBetween(sender: String?, startTime: Instant, endTime: Instant): String {
        val start = formatInstant(startTime, 11)
        val end = formatInstant(endTime, 11)
        val lastEdited = MessageField.LAST_EDITED_DATE.fieldName
        val msgSender = MessageField.MSG_SENDER.fieldName
        val msgReceivers = MessageField.MSG_RECEIVERS.fieldName
        // BETWEEN includes both ends, so a message edited exactly at startTime or endTime matches.
        val between = "$lastEdited BETWEEN TIMESTAMP '$start' AND TIMESTAMP '$end'"
        val senderLiteral = escapeLiteral(sender)
        val from = "$msgSender = '$senderLiteral'"
        // This matches whenever the escaped identity appears anywhere in the receivers text.
        val to = "$msgReceivers LIKE '%$senderLiteral%'"
        // Messages with no receivers match for every sender.
        val broadcast = "$msgReceivers IS NULL"
        val w1 = "($from) OR ($to) OR ($broadcast)"
        // The OR group needs its parentheses because AND binds tighter than OR. Without them,
        // broadcast messages outside the time range would also match.
        return "($between) AND ($w1)"
    }

    /**
     * 功能：生成指派给指定用户且处于激活状态的任务过滤条件。
     * 参数：identity: 用户标识。
     * 返回值：任务查询过滤语句。
     */
    fun assignedActiveFilter(identity: String?): String {
        // The clock is read on each call, so a clause built earlier does not update as time
        // passes.
        val currentTime = Instant.now()
        val staleTime = formatInstant(currentTime, 11)
        val assignedTo = TaskField.ASSIGNED_TO.fieldName
        val status = TaskField.STATUS.fieldName
        val staleTimeField = TaskField.STALE_TIME.fieldName
        // Statuses are compared as the numbers from toStatusOrder and are inserted without quotes.
        val statusAssigned = Task.Status.ASSIGNED.toStatusOrder()
        val statusInProgress = Task.Status.IN_PROGRESS.toStatusOrder()
        val statusPaused = Task.Status.PAUSED.toStatusOrder()
        val w2 =
            "($assignedTo= '${escapeLiteral(identity)}') AND ( ($status= $statusAssigned) OR ($status= $statusInProgress) OR ($status= $statusPaused))"
        val w3 = "($staleTimeField >= '$staleTime')"
        // This gives "(...) AND(stale >= '...')". It parses because w3 opens with a parenthesis.
        val query = "$w2 AND$w3"
        return query
    }

    /**
     * 功能：构建组附件查询字符串。
     * 参数：groupId: 组 ID；orgId: 组织 ID。
     * 返回值：Portal 搜索查询语句。
     */
    fun groupQuery(groupId: String, orgId: String?): String {
        // Because of the final NOT branch, any item type other than Image Service or CSV
        // Collection also matches. A null orgId becomes orgid:"null" through the string template.
        return "group:\"$groupId\" AND (type: \"Image\" " +
                "OR type: \"Microsoft Word\" " +
                "OR type: \"Microsoft Excel\" " +
                "OR type: \"Microsoft Powerpoint\" " +
                "OR type: \"PDF\" " +
                "OR type: \"CSV\" " +
                "OR type: \"Form\" " +
                "OR type: \"QuickCapture Project\" " +
                "OR NOT (type: \"Image Service\" OR type: \"CSV Collection\")) " +
                "AND orgid:\"$orgId\""
    }

    /**
     * 功能：构建 STALE_TIME 不早于当前时间的过滤条件。
     * 返回值：状态时间过滤语句。
     */
    fun staleTimeClause(): String {
        val currentTime = Instant.now()
        val staleTime = formatInstant(currentTime, 11)
        val staleTimeField = TaskReportField.STALE_TIME
        val staleTimeFilterClause = "($staleTimeField >= '$staleTime')"
        return staleTimeFilterClause
    }

    /**
     * 功能：转义 SQL 字符串字面量中的单引号。
     * 参数：value: 原始值（null 时按 "null" 处理，与字符串模板一致）。
     * 返回值：可放入单引号字面量中的文本。
     */
    private fun escapeLiteral(value: String?): String {
        // For example, O'Brien becomes O''Brien, which fits inside a single-quoted literal.
        return value.toString().replace("'", "''")
    }
}
