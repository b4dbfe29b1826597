/*
 * Declares one suspending way to store a Report, hiding its backend.
 */
package com.pribefen.anonymouswallpapers.data.source.report

import com.pribefen.anonymouswallpapers.data.model.Report

interface IReportDao {
    suspend fun create(report: Report)
}
