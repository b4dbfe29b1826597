package com.pribefen.anonymouswallpapers.utils
