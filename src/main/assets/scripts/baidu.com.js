// Injected into baidu.com pages when they finish loading: hides the results marked as promoted.
(function () {
    document.querySelectorAll('[data-tuiguang], .ec_wise_ad, .ec-tuiguang').forEach(function (e) {
        e.style.display = 'none';
    });
})();
