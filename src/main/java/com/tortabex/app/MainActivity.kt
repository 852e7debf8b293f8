package com.tortabex.app

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.callbacks.ApplicationHolder
import app.io.DocumentStore
import app.ui2.AppRoot
import app.ui2.BibleViewModel

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApplicationHolder.application = application
        enableEdgeToEdge()
        val factory = viewModelFactory { initializer { BibleViewModel(DocumentStore(application)) } }
        val viewModel = ViewModelProvider.create(this, factory)[BibleViewModel::class]
        setContent { AppRoot(viewModel, this) }
    }
}
