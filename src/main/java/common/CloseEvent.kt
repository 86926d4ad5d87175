package common

/**
 * 画面を閉じる一度きりのイベント。中身は取消で閉じるときに true。
 */
class CloseEvent(canceled: Boolean) : DialogTypeBase(canceled)
