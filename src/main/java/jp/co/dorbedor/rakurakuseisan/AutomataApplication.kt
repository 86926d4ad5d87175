package jp.co.dorbedor.rakurakuseisan

import app.di.InjectedApplication

/**
 * アプリケーション: its object graph is built by InjectedApplication.
 */
class AutomataApplication : InjectedApplication()
