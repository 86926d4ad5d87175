// 明細の値 (JSON) を乗換案内の同じ名前の入力欄に入れる
(function (meisai) {
    Object.keys(meisai).forEach(function (key) {
        var input = document.getElementById(key);
        if (input) {
            input.value = meisai[key];
        }
    });
})(%@);
