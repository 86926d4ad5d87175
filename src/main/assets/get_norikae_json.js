// 乗換案内で選んだ経路を JSON 文字列でアプリに渡す
window.getNorikaeJson = function (result) {
    Android.getNorikaeJson(typeof result === 'string' ? result : JSON.stringify(result));
};
