/*
 * Implements IReportDao with a Firestore add, which gives each report a generated document id.
 */
package com.pribefen.anonymouswallpapers.data.source.report

import com.google.firebase.firestore.FirebaseFirestore
import com.pribefen.anonymouswallpapers.data.model.Report
import kotlinx.coroutines.tasks.await

/** Stores reports in the Firestore collection "reports". */
class ReportDaoFirebase : IReportDao {
    override suspend fun create(report: Report) {
        // await suspends until the write task completes and rethrows its failure to the caller.
        FirebaseFirestore.getInstance().collection("reports").add(report).await()
    }
}
